package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: onCreate sets the content view from setLayout() and then runs setView,
 * setData and setClick, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /** The page's name, e.g. "主界面". */
    protected abstract String getClassName();

    /** The ad placement of the page's hot-start splash, or "". */
    protected abstract String getPlacementName();

    public View fvbi(int id) {
        return findViewById(id);
    }

    public void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        startActivity(intent(cls, bundle));
    }

    public void toClass(Class<?> cls, int requestCode) {
        toClass(cls, null, requestCode);
    }

    public void toClass(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(cls, bundle), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
