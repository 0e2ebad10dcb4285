package ixterex.zhanyun.com.ixterex.until;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog whose content is a whole layout. The Builder inflates the layout, fills texts and wires
 * click listeners by view id; the caller then looks further views up with findViewById.
 */
public class AiDialog extends AppCompatDialog {

    private AiDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private Context context;
        private int style;
        private int layoutId;
        private boolean cancelTouch = true;
        private SparseArray<View.OnClickListener> listeners = new SparseArray<>();
        private SparseArray<CharSequence> texts = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Theme of the dialog window, e.g. R.style.myDialog; 0 keeps the context's dialog theme.
         */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        /**
         * Layout inflated as the whole dialog content. It must be set before build().
         */
        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /**
         * Whether a touch outside the window closes the dialog; the last call wins.
         */
        public Builder setCancelTouch(boolean cancelTouch) {
            this.cancelTouch = cancelTouch;
            return this;
        }

        /**
         * Sets the click listener of the view with this id once the layout is inflated. A second
         * call for the same id replaces the first listener.
         */
        public Builder setOnClickListener2(int viewId, View.OnClickListener listener) {
            listeners.put(viewId, listener);
            return this;
        }

        /**
         * Sets the text of the TextView with this id once the layout is inflated.
         */
        public Builder setText(int viewId, CharSequence text) {
            texts.put(viewId, text);
            return this;
        }

        /**
         * Creates the dialog with the content set; ids not found in the layout are skipped. The
         * dialog is not shown.
         */
        public AiDialog build() {
            AiDialog dialog = new AiDialog(context, style);
            View content = LayoutInflater.from(dialog.getContext()).inflate(layoutId, null);
            dialog.setContentView(content);
            dialog.setCanceledOnTouchOutside(cancelTouch);
            for (int i = 0; i < texts.size(); i++) {
                View view = content.findViewById(texts.keyAt(i));
                if (view instanceof TextView) {
                    ((TextView) view).setText(texts.valueAt(i));
                }
            }
            for (int i = 0; i < listeners.size(); i++) {
                View view = content.findViewById(listeners.keyAt(i));
                if (view != null) {
                    view.setOnClickListener(listeners.valueAt(i));
                }
            }
            return dialog;
        }
    }
}
