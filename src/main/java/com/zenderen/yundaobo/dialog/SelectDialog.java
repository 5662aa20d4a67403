/*
 * Shows a list of strings in a themed dialog and closes itself after reporting the tapped row to
 * an optional callback. The constructor inflates the layout and wires the row click. setSelects
 * supplies the rows and setTitle sets or hides the heading.
 */
package com.zenderen.yundaobo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenderen.yundaobo.R;

public class SelectDialog extends Dialog {
    TextView tvTitle;
    ListView listView;
    public SelectDialog(Context context, CallBack listener) {
        // Uses the shared dialog_common style as the theme.
        this(context, R.style.dialog_common, listener);
    }

    public SelectDialog(Context context, int theme, final CallBack listener) {
        super(context, theme);
        View layout = getLayoutInflater().inflate(R.layout.dialog_select, null);
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        listView = (ListView) layout.findViewById(R.id.listView);
        // Sets a 2-pixel divider between rows.
        listView.setDividerHeight(2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the tapped row as selected before the callback runs. The dialog is
                // dismissed whether or not a listener was given.
                view.setSelected(true);
                if (listener!=null){
                    listener.onItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
        // The content view is set only after the click listener is attached, so every row click
        // reaches the handler above.
        super.setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void setTitle(String title){
        // An empty or null title hides the title view; a non-empty one shows it again.
        if(TextUtils.isEmpty(title)){
            tvTitle.setVisibility(View.GONE);
        }else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setSelects(String[] selects){
        // Each call installs a new adapter, so rows from an earlier call are replaced. Every
        // string is shown with the layout_simple_text item layout.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.layout_simple_text, selects));
    }

    public interface CallBack {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }


}
