package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normalize.hasten.bundle.R;

import com.assist.app.base.BaseDialog;
import common.framework.app.util.TextFormatter;
import com.assist.app.data.user.UserManager;

/**
 * Description: 引导语弹窗
 **/
public class GuideDialog extends BaseDialog {

    public OnSubmitListener listener;

    /**
     * Built so it cannot be cancelled: only the submit or close button dismisses it.
     */
    public GuideDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_guide);
        setupWindow(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_tips)).setText(TextFormatter.getInstance().format(UserManager.getInstance().getTips()));
        findViewById(R.id.dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onSubmit runs. The close button never notifies
                // the listener.
                dismiss();
                if(null != listener){
                    listener.onSubmit();
                }
            }
        });
        findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public static GuideDialog create(Context context){
        return new GuideDialog(context);
    }

    /**
     * Returns this so it can be chained after create().
     */
    public GuideDialog setListener(OnSubmitListener listener){
        this.listener = listener;
        return this;
    }

    public interface OnSubmitListener{
        void onSubmit();
    }
}
