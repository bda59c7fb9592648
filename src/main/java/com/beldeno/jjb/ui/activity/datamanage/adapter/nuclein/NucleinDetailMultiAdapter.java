/*
 * Renders a nucleic-acid test detail list with two row kinds: a header row of summary counts, and
 * a project row that holds its own nested vertical list. The constructor tells the multi-item base
 * adapter which layout goes with each item type. convert then fills whichever row is being bound.
 * The selected time label is stored here and handed to a new nested project adapter each time a
 * project row is bound, so a new label appears only in rows bound after setSelectTimeName is
 * called.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.nuclein;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.LogUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailHeaderBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailMultiResultBean;
import com.beldeno.jjb.bean.datamanage.result.nuclein.NucleinDetailResultBean;

import java.util.List;

/**
 *  核酸检测
 */
public class NucleinDetailMultiAdapter extends BaseMultiItemQuickAdapter<NucleinDetailMultiResultBean, BaseViewHolder> {
    List<NucleinDetailMultiResultBean> list;
    Context context;
    /**
     * Default label, used until setSelectTimeName replaces it; it is also passed down to the
     * nested project adapter.
     */
    String selectTimeName = "12小时内";
    public NucleinDetailMultiAdapter(Context context, List<NucleinDetailMultiResultBean> list){
        super(list);
        this.list = list;
        this.context = context;

        // 1: header, 2: project list
        addItemType(NucleinDetailMultiResultBean.ITEM_HEADER, R.layout.item_main_data_manage_multi_nuclein_detail_header);
        // convert switches on these same type constants, so a new row kind needs both a layout
        // registered here and a case there.
        addItemType(NucleinDetailMultiResultBean.ITEM_PROJECT, R.layout.item_main_data_manage_multi_nuclein_detail_project_list);
    }
    public void setSelectTimeName(String selectTimeName){
        this.selectTimeName = selectTimeName;
    }
    @Override
    protected void convert(BaseViewHolder helper, NucleinDetailMultiResultBean item) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case NucleinDetailMultiResultBean.ITEM_HEADER:
                NucleinDetailHeaderBean headerBean = item.getHeaderBean();

                // Counts are prefixed with "" so the String overload of setText is used and not
                // the int resource-id overload; for example, an allPersonCount of 30 gives
                // "（总人数30人）".
                helper.setText(R.id.tv_total_num, "（总人数" + headerBean.getAllPersonCount() + "人）")
                        .setText(R.id.tv_time_now, "截止" + headerBean.getNow())
                        .setText(R.id.tv_num_project, "" + headerBean.getProjectCount())
                        .setText(R.id.tv_num_team, "" + headerBean.getTeamCount())
                        .setText(R.id.tv_num_hour, "" + headerBean.getInvalidCount())
                        .setText(R.id.tv_num_sampling, "" + headerBean.getCollectCount())
                        .setText(R.id.tv_hour, selectTimeName);

                break;
            case NucleinDetailMultiResultBean.ITEM_PROJECT:
                List<NucleinDetailResultBean.ProjectListBean> projectList = item.getProjectList();
                // Logs the size of the project list each time this row is bound.
                LogUtils.e("ITEM_PROJECT" + "--projectList:" + projectList.size());
                RecyclerView recyclerview_project = helper.getView(R.id.recyclerview_project);
                // A new layout manager and adapter are built on every bind, so rebinding replaces
                // the nested list and carries the current selectTimeName.
                LinearLayoutManager lm = new LinearLayoutManager(mContext);
                lm.setOrientation(RecyclerView.VERTICAL);
                recyclerview_project.setLayoutManager(lm);
                NucleinDetailProjectAdapter adapter = new NucleinDetailProjectAdapter(R.layout.item_main_data_manage_multi_nuclein_detail_project_item_cardview, projectList);
                // The label is set before setAdapter so the nested rows are first bound with it.
                adapter.setSelectTimeName(selectTimeName);
                recyclerview_project.setAdapter(adapter);
                break;
        }

    }
}
