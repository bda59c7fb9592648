/*
 * Binds each project row: its name and person counts go into text views, and its team list is
 * shown in a nested RecyclerView through VaccineDetailProjectTeamAdapter.
 */
package com.beldeno.jjb.ui.activity.datamanage.adapter.vaccine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.vaccine.VaccineDetailResultBean;

import java.util.List;

public class VaccineDetailProjectAdapter extends BaseQuickAdapter<VaccineDetailResultBean.ProjectListBean, BaseViewHolder> {

    public VaccineDetailProjectAdapter(int layoutResId, List<VaccineDetailResultBean.ProjectListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VaccineDetailResultBean.ProjectListBean item) {
        // Counts get + "" so that setText receives text, not an int resource id.
        helper.setText(R.id.tv_project_name, item.getProjectName())
                .setText(R.id.tv_num_total, item.getAllPersonCount() + "")
                .setText(R.id.tv_num_team, item.getTeamCount() + "")
                .setText(R.id.tv_num_once, item.getOnceCount() + "")
                .setText(R.id.tv_num_twice, item.getTwiceCount() + "")
                .setText(R.id.tv_num_thrice, item.getThriceCount() + "")
                .setText(R.id.tv_num_never, item.getNeverCount() + "");
        // Each bind builds a fresh vertical layout manager and team adapter for this row's teams.
        RecyclerView recyclerView = helper.getView(R.id.recyclerview);
        //设置样式
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        //设置适配器
        VaccineDetailProjectTeamAdapter adapter = new VaccineDetailProjectTeamAdapter(R.layout.item_vaccine_detail_project_team_item, item.getTeamList());
        // bindToRecyclerView attaches the adapter to the RecyclerView and sets it as that view's
        // adapter, so no separate setAdapter call is needed.
        adapter.bindToRecyclerView(recyclerView);
    }
}
