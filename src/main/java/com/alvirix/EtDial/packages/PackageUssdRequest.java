/*
 * Turns a package plus an owner choice into a dialable USSD code and a bookmark entry. The code
 * and the bookmark body combine the package's own codes and text with the owner type and, for a
 * gift, the recipient contact. Header, request type and cost come straight from the package. Owner
 * type and contact are set after construction; the owner must be set before getRequestCode, and a
 * gift also needs its contact.
 */
package com.alvirix.EtDial.packages;

import com.alvirix.EtDial.Bookmarkable;
import com.alvirix.EtDial.Contact;
import com.alvirix.EtDial.RequestTypeEnum;
import com.alvirix.EtDial.UssdRequest;

public class PackageUssdRequest implements UssdRequest, Bookmarkable {

    public static final String PACKAGES_COMMON_PREFIX_CODE = "*999*1";

    PackagesDTO packagesDTO;
    PackageOwnerTypeEnum packageOwnerTypeEnum;
    Contact contact;


    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public PackageUssdRequest(PackagesDTO packagesDTO) {
        this.packagesDTO = packagesDTO;
    }

    public PackageOwnerTypeEnum getPackageOwnerTypeEnum() {
        return packageOwnerTypeEnum;
    }

    public void setPackageOwnerTypeEnum(PackageOwnerTypeEnum packageOwnerTypeEnum) {
        this.packageOwnerTypeEnum = packageOwnerTypeEnum;
    }

    @Override
    public String getRequestCode() {
        StringBuilder builder = new StringBuilder();
        // Segments are joined by '*' as prefix, owner, package type, lifetime, size. With codes 1,
        // 2, 3 and 4 this gives *999*1*1*2*3*4. A null owner type throws NullPointerException
        // here.
        builder.append(PACKAGES_COMMON_PREFIX_CODE)
                .append("*")
                .append(packageOwnerTypeEnum.getRequestCode())
                .append("*")
                .append(packagesDTO.getPackageTypeRequestCode())
                .append("*")
                .append(packagesDTO.getLifeTimeRequestCode())
                .append("*")
                .append(packagesDTO.getSizeRequestCode());
        // Only a gift appends the recipient number, giving *999*1*2*2*3*4*<number>; a SELF request
        // ignores any contact it holds.
        if (PackageOwnerTypeEnum.GIFT == this.packageOwnerTypeEnum) {
            builder.append("*")
                    .append(this.contact.getPhoneNumber());
        }
        return builder.toString();
    }

    @Override
    public String getBookmarkHeader() {
        return packagesDTO.getBookmarkHeader();
    }

    @Override
    public String getBookmarkBody() {
        StringBuilder builder = new StringBuilder(this.packagesDTO.getBookmarkBody());

        // A gift appends ' - name' when the name is non-empty, then ' - number'. Any other owner
        // value, null included, appends ' - ' and the SELF label.
        if (packageOwnerTypeEnum == PackageOwnerTypeEnum.GIFT) {
            if (this.contact.getDisplayName() != null && !this.contact.getDisplayName().isEmpty()) {
                builder.append(" - ")
                        .append(this.contact.getDisplayName());
            }
            builder.append(" - ")
                    .append(this.contact.getPhoneNumber());
        } else {
            builder.append(" - ")
                    .append(PackageOwnerTypeEnum.SELF.toString());
        }
        return builder.toString();
    }

    @Override
    public RequestTypeEnum getRequestType() {
        return this.packagesDTO.getRequestType();
    }

    @Override
    public float getCost() {
        return this.packagesDTO.getCost();
    }

}
