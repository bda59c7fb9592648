/*
 * Shows the user's own sent messages as rows and opens MessageDetailActivity for the tapped row.
 * Each row shows the time, the title, a fixed push-type label, the recipient count and one line
 * per project. A click does not open the activity directly: onClick packs itself, the view and a
 * join point into MessageDetailClickClosure and passes it to NoDoubleClickAspect's around advice.
 * Only when that advice proceeds does run reach onClick_aroundBody0, which starts the activity.
 */
package com.beldeno.jjb.ui.activity.message.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.aop.annotation.NoDoubleClick;
import com.common.lib_base.aop.aspectj.NoDoubleClickAspect;
import com.common.lib_base.utils.TimeUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.message.MessageSelfListResultBean;
import com.beldeno.jjb.ui.activity.message.MessageDetailActivity;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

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
        // Content data is read here and below without a null check, so every item is expected to
        // carry it.
        int countPerson=item.getContentData().getCountPerson();
        StringBuilder sb=new StringBuilder();
        List<MessageSelfListResultBean.ListBean.ContentDataBean.ProjectListBean> projectList=item.getContentData().getProjectList();
        // Each project becomes a line such as "Site A (3人) " followed by a newline; a null or
        // empty list leaves the recipients text empty.
        if (projectList!=null && projectList.size()>0){
            for (int i=0;i<projectList.size();i++){
                sb.append(projectList.get(i).getProjectName());
                sb.append(" ("+projectList.get(i).getPersonCount()+"人) \n");
            }
        }else{
            sb.append("");
        }
        // The same createTime string is split by TimeUtils into the hour-minute and month-day
        // fields, while tv_push_time shows it unformatted.
        helper.setText(R.id.tv_time_hour, TimeUtils.getHourMinute(createTime))
                .setText(R.id.tv_time_month_day,TimeUtils.getMonthDay(createTime))
                .setText(R.id.tv_msg_type,""+item.getTitle())
                .setText(R.id.tv_push_type,sendTypeStr)
                .setText(R.id.tv_push_num,countPerson+"人")
                .setText(R.id.tv_push_time,createTime)
                .setText(R.id.tv_push_object,""+sb);
        // A new listener is set on every bind and replaces the previous item's listener, so a
        // reused row opens the detail for its current item.
        helper.getView(R.id.item_msg_detail).setOnClickListener(new MessageDetailClickListener(this, item));
    }

    static class MessageDetailClickListener implements View.OnClickListener {
        /**
         * One description of onClick, shared by all listeners, is built by the static initializer
         * before any click. Each click then wraps it in a new JoinPoint holding this listener and
         * the view.
         */
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        final MessageSelfAdapter adapter;
        final MessageSelfListResultBean.ListBean item;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("MessageSelfAdapter.java", MessageDetailClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.beldeno.jjb.ui.activity.message.adapter.MessageSelfAdapter$MessageDetailClickListener", "android.view.View", "view", "", "void"), 80);
        }

        MessageDetailClickListener(MessageSelfAdapter adapter, MessageSelfListResultBean.ListBean item) {
            this.adapter = adapter;
            this.item = item;
        }

        // Original click body, invoked by the NoDoubleClick aspect through the closure
        static final void onClick_aroundBody0(MessageDetailClickListener listener, View view, JoinPoint joinPoint) {
            MessageDetailActivity.startActivity(view.getContext(), listener.item);
        }

        @Override
        @NoDoubleClick
        public void onClick(View view) {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);

            try {
                NoDoubleClickAspect aspect = NoDoubleClickAspect.aspectOf();
                Object[] state = new Object[]{this, view, joinPoint};
                // The state order (listener, view, join point) must match the casts in
                // MessageDetailClickClosure.run.
                aspect.aroundJoinPoint((new MessageDetailClickClosure(state)).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw rethrow$(thrown);
            }
        }

        /**
         * The cast to the type parameter is erased, so any Throwable from the aspect, checked or
         * not, passes out unchanged without onClick having to declare it.
         */
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static class MessageDetailClickClosure extends AroundClosure {
        public MessageDetailClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] closureState = this.state;
            MessageDetailClickListener.onClick_aroundBody0((MessageDetailClickListener)closureState[0], (View)closureState[1], (JoinPoint)closureState[2]);
            return null;
        }
    }
}
