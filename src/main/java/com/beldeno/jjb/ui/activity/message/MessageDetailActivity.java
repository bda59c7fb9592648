/*
 * Shows the details of one message and marks it as read. The screen takes a message list item from
 * its launch intent, fills in the title, send type, recipient count and time, and lists the
 * message's projects. It then sends a read request through the presenter using the item's id.
 * startActivity stores the item under the ITEM key and getIntentData reads it back from there, so
 * both depend on that key. Every presenter callback is left empty, so nothing on screen changes
 * when the read request replies.
 */
package com.beldeno.jjb.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib_base.aop.annotation.NetworkCheck;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageReadResultBean;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.bean.message.MessageUnreadCountResultBean;
import com.beldeno.jjb.bean.message.request.MessageReadRequestBean;
import com.beldeno.jjb.mvp.contract.MessageContract;
import com.beldeno.jjb.mvp.presenter.MessagePresenter;
import com.beldeno.jjb.ui.activity.base.BaseUIActivity;
import com.beldeno.jjb.ui.activity.message.adapter.MessageDetailProjectAdapter;

public class MessageDetailActivity extends BaseUIActivity implements View.OnClickListener, MessageContract.View {


    private ImageButton iv_title_left;
    private TextView tv_title_center;
    private Toolbar tb_center;
    TextView tv_message_title;
    private TextView tv_push_type;
    private TextView tv_push_num;
    private TextView tv_push_time;
    private TextView tv_push_object;
    private RecyclerView recyclerview;

    @Override
    public int setLayout() {
        return R.layout.activity_message_detail;
    }

    /**
     * setUI writes into these views, so they have to be looked up before the intent data is
     * applied.
     */
    @Override
    protected void initView() {
        iv_title_left = (ImageButton) findViewById(R.id.iv_title_left);
        tv_title_center = (TextView) findViewById(R.id.tv_title_center);
        tb_center = (Toolbar) findViewById(R.id.tb_center);

        tv_message_title = (TextView) findViewById(R.id.tv_message_title);
        tv_push_type = (TextView) findViewById(R.id.tv_push_type);
        tv_push_num = (TextView) findViewById(R.id.tv_push_num);
        tv_push_time = (TextView) findViewById(R.id.tv_push_time);
        tv_push_object = (TextView) findViewById(R.id.tv_push_object);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        tv_title_center.setText("消息详情");
        iv_title_left.setOnClickListener(this);
    }


    MessagePresenter mPresenter;
    /**
     * Stays 0 when no intent arrives. getData treats 0 as meaning there is no message and skips
     * the read request.
     */
    int messgeId = 0;

    @Override
    protected void initData() {
        // The intent is read first so messgeId is set before getData checks it. The presenter is
        // created before getData calls it.
        getIntentData();
        mPresenter = new MessagePresenter(this);
        getData();
    }

    private static final String ITEM = "Item";


    /**
     * Sends one read request for the message shown. Nothing is sent when messgeId is still 0.
     */
    @NetworkCheck
    private void getData() {
        if (messgeId == 0) {
            return;
        }
        MessageReadRequestBean requestBean = new MessageReadRequestBean();
        requestBean.setMessageId(messgeId);
        mPresenter.requestMessageRead(requestBean);
    }

    /**
     * The item's id goes into messgeId and the item fills the views. With a null intent both steps
     * are skipped, leaving messgeId at 0.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            MessageSelfListResultBean.ListBean item = (MessageSelfListResultBean.ListBean) intent.getSerializableExtra(ITEM);
            messgeId = item.getId();
            setUI(item);
        }
    }

    /**
     * The title is written only when StringUtils.isNull reports the subtitle as set; otherwise the
     * layout's own title text stays. The other fields are prefixed with "", so null values appear
     * as "null". The recipient count gets a " 人" suffix, so a count of 12 shows as "12 人".
     */
    private void setUI(MessageSelfListResultBean.ListBean item){
        if(!StringUtils.isNull(item.getSubTitle())){
            UIUtils.setText(tv_message_title,""+item.getSubTitle());
            }
            UIUtils.setText(tv_push_type,""+item.getSendTypeStr());
            UIUtils.setText(tv_push_num,""+item.getContentData().getCountPerson()+" 人");
            UIUtils.setText(tv_push_time,""+item.getCreateTime());
        // The project list is shown vertically by a new adapter built from the item's content data
        // and bound to the recycler view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerview.setLayoutManager(linearLayoutManager);
        MessageDetailProjectAdapter adapter = new MessageDetailProjectAdapter(R.layout.item_message_detail_project,item.getContentData().getProjectList());
        adapter.bindToRecyclerView(recyclerview);
    }


    /**
     * The item is passed as an extra under ITEM. getIntentData reads it back with
     * getSerializableExtra and casts it to the same list item type.
     */
    public static void startActivity(Context context,MessageSelfListResultBean.ListBean item){
        Intent intent = new Intent(context,MessageDetailActivity.class);
        intent.putExtra(ITEM,item);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Only the back button has this listener attached, and a click on it closes the screen.
     */
    @NoDoubleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * The list, read and unread-count results, loading and error callbacks are all empty on this
     * screen.
     */
    @Override
    public void showMessageSelfListResult(MessageSelfListResultBean resultData) {

    }

    @Override
    public void showMessageReadResult(MessageReadResultBean resultData) {

    }

    @Override
    public void showMessageUnreadCountResult(MessageUnreadCountResultBean resultData) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showError(String msg) {

    }
}
