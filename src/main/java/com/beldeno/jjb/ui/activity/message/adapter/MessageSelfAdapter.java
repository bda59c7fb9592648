package com.beldeno.jjb.ui.activity.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.TimeUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;

import java.util.List;

public class MessageSelfAdapter extends BaseQuickAdapter<MessageSelfListResultBean.ListBean, BaseViewHolder> {
    public MessageSelfAdapter(int layoutResId, List<MessageSelfListResultBean.ListBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MessageSelfListResultBean.ListBean item) {
        helper.getPosition();
        String createTime=item.getCreateTime();
        item.getMessageType();
        String sendTypeStr="系统推送 ";
        int countPerson=item.getContentData().getCountPerson();
        StringBuilder sb=new StringBuilder();
        List<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean> projectList=item.getContentData().getProjectList();
        // Each project becomes the line "name (N人) " plus a newline, so two projects give two
        // lines and a trailing newline. A null or empty list leaves the push-object text empty.
        if (projectList!=null && projectList.size()>0){
            for (int i=0;i<projectList.size();i++){
                sb.append(projectList.get(i).getProjectName());
                sb.append(" ("+projectList.get(i).getPersonCount()+"人) \n");
            }
        }else{
            sb.append("");
        }
        // The same createTime fills the hour, month-day and full push-time fields.
        helper.setText(R.id.tv_time_hour, TimeUtils.getHourMinute(createTime))
                .setText(R.id.tv_time_month_day,TimeUtils.getMonthDay(createTime))
                .setText(R.id.tv_msg_type,""+item.getTitle())
                .setText(R.id.tv_push_type,sendTypeStr)
                .setText(R.id.tv_push_num,countPerson+"人")
                .setText(R.id.tv_push_time,createTime)
                .setText(R.id.tv_push_object,""+sb);
        // A new listener is made on each bind, so a click opens the detail for the item this row
        // currently shows.
        helper.getView(R.id.item_msg_detail).setOnClickListener(new MessageSelfAdapter$1(this, item));
    }
}
