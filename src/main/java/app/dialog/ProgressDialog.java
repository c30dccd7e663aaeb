package app.dialog;

import android.content.Context;
import android.widget.TextView;

import com.normalize.hasten.bundle.R;

import com.assist.app.base.BaseDialog;

public class ProgressDialog extends BaseDialog{

    public ProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_progress);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog before setting the text. Each call replaces the message, and because the
     * dialog cannot be cancelled, only dismiss hides it.
     */
    public void showMessage(String message){
        super.show();
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
    }
}
