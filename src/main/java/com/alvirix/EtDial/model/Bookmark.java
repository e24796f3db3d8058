package com.alvirix.EtDial.model;

import com.alvirix.EtDial.RequestTypeEnum;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A dialled request kept for re-dialling. The columns are read by name (BookmarksCursorAdaptor,
 * BookmarksProvider, BookmarksActivity), so each column is named after its field.
 */
@DatabaseTable(tableName = "bookmarks")
public class Bookmark {

    @DatabaseField(generatedId = true, columnName = "_id")
    int _id;

    @DatabaseField
    String title;

    @DatabaseField
    String description;

    // stored by enum name, e.g. "CHECK_BALANCE"
    @DatabaseField(dataType = DataType.ENUM_STRING)
    RequestTypeEnum requestType;

    @DatabaseField
    float cost;

    // the dialled tel: URI
    @DatabaseField
    String requestCode;

    // bookmarks are listed newest first by this date
    @DatabaseField
    Date dateUpdated;

    public Bookmark() {
        dateUpdated = new Date();
    }

    public int getId() {
        return _id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setRequestType(RequestTypeEnum requestType) {
        this.requestType = requestType;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
    }
}
