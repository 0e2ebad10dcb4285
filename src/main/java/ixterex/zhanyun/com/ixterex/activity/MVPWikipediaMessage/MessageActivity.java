/*
 * Shows a searchable list of wiki entries. initData wires a MessagePresenter to a MessageModel
 * that holds this activity as its view, then requests the first page for the condition passed in
 * the launching intent. Each search submitted through the bound editor action sends a new request
 * with the typed text. The model's callbacks then drive the prompt, the toast and the list updates
 * back through the View methods here.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage;

import android.app.ProgressDialog;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.contract.MessageContract;
import ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.model.MessageModel;
import ixterex.zhanyun.com.ixterex.activity.MVPWikipediaMessage.presenter.MessagePresenter;
import ixterex.zhanyun.com.ixterex.adapter.WikipediaAdapter;
import ixterex.zhanyun.com.ixterex.databinding.MessageDatabinding;
import ixterex.zhanyun.com.ixterex.library.base.DActivity;
import ixterex.zhanyun.com.ixterex.model.ModelWikiMessage;

public class MessageActivity extends DActivity implements MessageContract.View {
    private LinearLayoutManager manager;
    private MessagePresenter presenter;
    private ProgressDialog progressDialog;
    private MessageDatabinding binding;
    private List<ModelWikiMessage> dates;
    private WikipediaAdapter adapter;
    /**
     * True until the first reply. The first reply makes the adapter with its list and sets up the
     * RecyclerView binding, and later replies push their list through adapter.setDates.
     */
    private Boolean oneGetDate = true;

    //风格：没有参数，故默认为0.
    private int style = 0;
    //合集：1；单词和短句：2.故默认为0
    private int type = 0;
    /**
     * Never changed in this class, so every request, the first one and each search, asks for page
     * 1 with 7 items.
     */
    private int pageIndex = 1;
    private int pageSize = 7;
    private String condition = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wikipedia_message;
    }

    @Override
    public void bindView(ViewDataBinding viewDataBinding) {
        // The cast only holds for the binding of the layout from getLayoutId; the listener set
        // here is what the layout's editor action calls.
        binding = (MessageDatabinding) viewDataBinding;
        binding.setActivityListener(new OnItemClick());
    }

    @Override
    public void initData(Bundle savedInstanceState) throws JSONException {
        dates = new ArrayList<>();
        presenter = new MessagePresenter(this, new MessageModel(this));
        // getExtras returns null when the launching intent has no extras, so this screen must be
        // started with a "condition" string; a missing key gives a null condition that is still
        // sent.
        condition = getIntent().getExtras().getString("condition");
        presenter.getDate(condition, style, type, pageIndex, pageSize);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPrompt(String message) {
        // Each call builds a new dialog and the field keeps only the newest, which is the one
        // hidePrompt later dismisses.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void hidePrompt() {
        // Dismisses only while showing, so a second hidePrompt for the same dialog does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getWikiList(List<ModelWikiMessage> modelRPCBaseResultModelRPC) {
        if (oneGetDate) {
            manager = new LinearLayoutManager(getContext());
            adapter = new WikipediaAdapter(getContext(), modelRPCBaseResultModelRPC, null);
            binding.setAdapter(adapter);
            binding.setLayoutManager(manager);
            oneGetDate = false;
        } else {
            adapter.setDates(modelRPCBaseResultModelRPC);
        }
    }

    /**
     * Holds the callbacks the layout's data binding calls; it uses the enclosing activity's
     * presenter, which exists only after initData has run.
     */
    public class OnItemClick {
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A search reuses the current style, type, page index and page size, so only the
            // condition changes; returning true marks the editor action as handled.
            presenter.getDate(v.getText().toString(), style, type, pageIndex, pageSize);
            return true;
        }
    }
}
