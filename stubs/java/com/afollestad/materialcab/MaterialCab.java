// Small working replacement for the MaterialCab library (not the library itself): a contextual
// action bar shown in a ViewStub, with only the members the app calls.
package com.afollestad.materialcab;

import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;

/**
 * A contextual action bar: a Toolbar inflated into the activity's ViewStub on the first start
 * (the inflated Toolbar takes the stub's id, so later CABs find it again), showing a title, a
 * menu and a close icon. The settings are kept until start() applies them to the Toolbar.
 */
public class MaterialCab {

    public interface Callback {

        boolean onCabCreated(MaterialCab cab, Menu menu);

        boolean onCabItemClicked(MenuItem item);

        boolean onCabFinished(MaterialCab cab);
    }

    private final AppCompatActivity activity;
    private final int viewStubId;

    private Toolbar toolbar;
    private Callback callback;
    private boolean active;

    private CharSequence title;
    private int menuRes;
    private int popupThemeRes;
    private int contentInsetStart;
    private int backgroundColor;
    private int closeDrawableRes;

    public MaterialCab(AppCompatActivity activity, int viewStubId) {
        this.activity = activity;
        this.viewStubId = viewStubId;
        reset();
    }

    public MaterialCab setMenu(int menuRes) {
        this.menuRes = menuRes;
        return this;
    }

    public MaterialCab setPopupMenuTheme(int themeRes) {
        this.popupThemeRes = themeRes;
        return this;
    }

    public MaterialCab setContentInsetStartRes(int insetRes) {
        this.contentInsetStart = activity.getResources().getDimensionPixelSize(insetRes);
        return this;
    }

    public MaterialCab setBackgroundColorRes(int colorRes) {
        this.backgroundColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public MaterialCab setCloseDrawableRes(int drawableRes) {
        this.closeDrawableRes = drawableRes;
        return this;
    }

    public MaterialCab setTitle(CharSequence title) {
        this.title = title;
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
        return this;
    }

    // Shows the CAB with the settings made so far and calls onCabCreated.
    public MaterialCab start(Callback callback) {
        this.callback = callback;

        if (toolbar == null) {
            View view = activity.findViewById(viewStubId);
            if (view instanceof ViewStub) {
                ViewStub stub = (ViewStub) view;
                stub.setLayoutResource(R.layout.mcab_toolbar);
                stub.setInflatedId(viewStubId);
                toolbar = (Toolbar) stub.inflate();
            } else {
                toolbar = (Toolbar) view;
            }
        }

        toolbar.setTitle(title);
        toolbar.setPopupTheme(popupThemeRes);
        toolbar.setContentInsetsRelative(contentInsetStart, toolbar.getContentInsetEnd());
        toolbar.setBackgroundColor(backgroundColor);
        toolbar.setNavigationIcon(closeDrawableRes);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applyMenu();
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return MaterialCab.this.callback != null
                        && MaterialCab.this.callback.onCabItemClicked(item);
            }
        });

        toolbar.setVisibility(View.VISIBLE);
        active = true;

        if (callback != null) {
            callback.onCabCreated(this, toolbar.getMenu());
        }
        return this;
    }

    // Puts the settings back to their defaults (no title, no menu, the default inset and
    // close icon, a white background). The callback is kept, so finish() still reports.
    public MaterialCab reset() {
        title = null;
        menuRes = 0;
        popupThemeRes = 0;
        contentInsetStart = activity.getResources()
                .getDimensionPixelSize(R.dimen.mcab_default_content_inset);
        backgroundColor = 0xFFFFFFFF;
        closeDrawableRes = R.drawable.mcab_nav_back;
        if (toolbar != null) {
            toolbar.setTitle(null);
            toolbar.getMenu().clear();
        }
        return this;
    }

    // Hides the CAB and calls onCabFinished.
    public void finish() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
        active = false;
        if (callback != null) {
            callback.onCabFinished(this);
        }
    }

    public boolean isActive() {
        return active;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    private void applyMenu() {
        toolbar.getMenu().clear();
        if (menuRes != 0) {
            toolbar.inflateMenu(menuRes);
        }
    }
}
