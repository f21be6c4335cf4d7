package com.calbevik.common.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.QqLoginResultIml;
import com.calbevik.common.util.AppManager;

/**
 * Base of every screen: onCreate sets the content view from setLayout() and then runs setView,
 * setData and setClick, in that order. Screens with a title bar include the common title_layout.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private Dialog progressDialog;
    private QqLoginResultIml qqLoginResultIml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /** Whether the screen lays its content under the status bar. */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    /** The page's name, e.g. "主界面". */
    protected abstract String getClassName();

    /** The ad placement of the page's hot-start splash, or "". */
    protected abstract String getPlacementName();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissmiss();
        AppManager.getInstance().removeActivity(this);
    }

    /** The QQ login hands its result back through this activity's results. */
    public void setQqLoginResultIml(QqLoginResultIml qqLoginResultIml) {
        this.qqLoginResultIml = qqLoginResultIml;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qqLoginResultIml != null) {
            qqLoginResultIml.onActivityResult(requestCode, resultCode, data);
        }
    }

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

    /** Shows the title bar's back button, which closes the screen. */
    public void setBack() {
        setBack(this::finish);
    }

    public void setBack(int icon) {
        ((ImageView) fvbi(R.id.img_back)).setImageResource(icon);
        setBack();
    }

    public void setBack(BackListener backListener) {
        View back = fvbi(R.id.ll_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> backListener.backListener());
    }

    public void setTitle(String title) {
        ((TextView) fvbi(R.id.tv_title)).setText(title);
    }

    public void setTitle(String title, int color) {
        setTitle(title);
        ((TextView) fvbi(R.id.tv_title)).setTextColor(color);
    }

    /** Shows the title bar's right button with its text, text colour and background. */
    public void setRight(String text, int textColor, int background, View.OnClickListener listener) {
        TextView right = (TextView) fvbi(R.id.tv_right);
        right.setVisibility(View.VISIBLE);
        right.setText(text);
        right.setTextColor(textColor);
        right.setBackgroundResource(background);
        right.setOnClickListener(listener);
    }

    public void setTitleBg(int color) {
        fvbi(R.id.ll_title_bg).setBackgroundColor(color);
    }

    /** A progress dialog with a title and a message, until dissmiss(). */
    public void showDialog(String title, String message) {
        dissmiss();
        progressDialog = new Dialog(this, R.style.mydialog);
        progressDialog.setContentView(R.layout.dialog_progress_layout);
        ((TextView) progressDialog.findViewById(R.id.tv_progress_title)).setText(title);
        ((TextView) progressDialog.findViewById(R.id.tv_progress_content)).setText(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
