package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normalize.hasten.bundle.R;

import com.assist.app.base.BaseDialog;
import common.framework.app.util.TextFormatter;
import com.assist.app.data.user.UserManager;

public class TipsDialog extends BaseDialog{

    public OnConfirmListener listener;

    /**
     * Cannot be cancelled: only the two buttons close it.
     */
    public TipsDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_tips);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupWindow(this);

        ((TextView) findViewById(R.id.tv_tips)).setText(TextFormatter.getInstance().format(UserManager.getInstance().getTips()));
        findViewById(R.id.dialog_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onConfirm runs. The close button dismisses
                // without notifying the listener.
                dismiss();
                if(null != listener){
                    listener.onConfirm();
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

    public static TipsDialog create(Context context){
        return new TipsDialog(context);
    }

    public TipsDialog setListener(OnConfirmListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Both setters pass text through TextFormatter and return this, so they chain after create().
     * Calling one after show() changes the visible text.
     */
    public TipsDialog setSubmitText(String text){
        ((TextView) findViewById(R.id.dialog_submit)).setText(TextFormatter.getInstance().format(text));
        return this;
    }

    public TipsDialog setTipsText(String text){
        ((TextView) findViewById(R.id.tv_tips)).setText(TextFormatter.getInstance().format(text));
        return this;
    }

    public interface OnConfirmListener{
        void onConfirm();
    }
}
