/*
 * Binds project search results into list rows. Each row shows the project name. Once a search term
 * is set, matches of that term are highlighted in the app theme color.
 */
package com.beldeno.jjb.ui.activity.login.adapter;

import android.text.SpannableString;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib_base.utils.StringUtils;
import com.common.lib_base.utils.ui.UIUtils;
import com.beldeno.jjb.R;
import com.beldeno.jjb.bean.account.register.ProjectResultBean;

import java.util.List;

public class ProjectSearchAdapter extends BaseQuickAdapter<ProjectResultBean.ListBean, BaseViewHolder> {
    /**
     * This only affects rows bound after it is called. It does not refresh the list, so rows
     * already on screen keep their old highlighting.
     */
    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    String searchContent;

    public ProjectSearchAdapter(int layoutResId, List<ProjectResultBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectResultBean.ListBean item) {
        if (StringUtils.isNull(searchContent)) {
            helper.setText(R.id.tv, item.getProjectName());
        } else {
            TextView textView = helper.getView(R.id.tv);
            // Prefixing with "" means a null project name is shown as the text "null" instead of
            // passing null on.
            SpannableString spannableString = UIUtils.matcherSearchTitle(mContext.getResources().getColor(R.color.appThemeColor), "" + item.getProjectName(), searchContent);
            textView.setText(spannableString);
        }

    }
}
