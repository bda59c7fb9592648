/*
 * Lists nuclein test entries, one row per entry, each showing its name, a head count and a
 * progress bar. Every bar is scaled against the one total passed to the constructor.
 */
package com.beldeno.jjb.ui.fragment.datamanage.adapter;

import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.datamanage.result.monitor.AdminMonitorNucleinBean;

import java.util.List;

/**
 * 核酸检测时间
 */
public class DataManageNucleicAdapter extends BaseQuickAdapter<AdminMonitorNucleinBean, BaseViewHolder> {

    /**
     * Shared maximum for every row's bar; for example, with total 10 an entry with num 3 fills
     * 30%.
     */
    int total;

    public DataManageNucleicAdapter(int layoutResId, @Nullable List<AdminMonitorNucleinBean> nucleinBeanList, int total) {
        super(layoutResId, nucleinBeanList);
        this.total = total;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,  AdminMonitorNucleinBean item) {
        // The empty-string prefix turns the name into text even when it is null.
        helper.setText(R.id.tv_time, "" + item.getName())
                .setText(R.id.tv_number, item.getNum() + "人");
        ProgressBar progressbar = helper.getView(R.id.progressbar);
        // max first, so that the progress is not clamped to the previous max
        progressbar.setMax(total);
        progressbar.setProgress(item.getNum());
    }
}
