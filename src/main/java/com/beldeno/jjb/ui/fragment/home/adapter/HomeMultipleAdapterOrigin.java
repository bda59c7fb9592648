/*
 * RecyclerView adapter laid out for a three-section home list: a header, a real-time epidemic data
 * card and an industry news list. getItemViewType picks the section from the position, and
 * onCreateViewHolder inflates the matching layout and wraps it in a holder. Each holder looks up
 * its child views once in its constructor so later use needs no tree search.
 */
package com.beldeno.jjb.ui.fragment.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldeno.jjb.R;

/**
 * 首页数据
 */
public class HomeMultipleAdapterOrigin extends RecyclerView.Adapter {

    /**
     * The three type values are both returned by getItemViewType and compared in
     * onCreateViewHolder, so they must stay distinct.
     */
    private static final int TYPE_HEADER = 0;  //  头部
    private static final int TYPE_EPIDEMIC_DATA = 1;  //  疫情数据
    private static final int TYPE_INFORMATION = 2;  //  行业资讯

    @Override
    public int getItemViewType(int position) {

        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == 1) {
            return TYPE_EPIDEMIC_DATA;
        } else if (position == 2) {
            return TYPE_INFORMATION;
        }
        // Positions past 2 reuse the header type, so position 5 gives TYPE_HEADER and the header
        // layout.
        return TYPE_HEADER;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflating with the parent but attach set to false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {  // 广告view
            View view = inflater.inflate(R.layout.item_home_multi_header, parent, false);
            return new HeaderHolder(view);
        } else if (viewType == TYPE_EPIDEMIC_DATA) {  // 今日实时疫情数据
            View view = inflater.inflate(R.layout.item_home_multi_epidemic_data, parent, false);
            return new EpidemicDataHolder(view);
        } else if (viewType == TYPE_INFORMATION) {  // 行业资讯
            View view = inflater.inflate(R.layout.item_home_multi_information, parent, false);
            return new InformationHolder(view);
        }
        // Not reached for types from getItemViewType, which returns only the three constants.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }



    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * header holder
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        /**
         * The header holds only its item view and looks up no children.
         */
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 今日实时疫情数据
     */
    private class EpidemicDataHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public View line;    //  分隔横线
        public TextView tv_inland;  //  腹地
        public TextView tv_time;      //  更新时间
        public ImageButton iv_data;    //  查看数据
        public TextView tv_data;     //  查看数据

        public TextView tv_new_home;   //  新增境外输入
        public TextView tv_new_asymptomatic;   //  新增无症状
        public TextView tv_now_confirm;   //  当前确诊
        public TextView tv_total_confirm;   //  累计确诊
        public TextView tv_total_cure;   //  累计治愈
        public TextView tv_total_die;   //  累计死亡
        public RecyclerView recyclerview;   //  省份
        public TextView tv_view_stroke_trace;   //  查看行程轨迹

        /**
         * Each id must exist in the epidemic data layout, since findViewById returns null for a
         * missing id and the field would stay null.
         */
        public EpidemicDataHolder(View itemView) {
            super(itemView);
            rootView = itemView;

            line = rootView.findViewById(R.id.line);
            tv_inland = (TextView) rootView.findViewById(R.id.tv_inland);
            tv_time = (TextView) rootView.findViewById(R.id.tv_time);
            iv_data = (ImageButton) rootView.findViewById(R.id.iv_data);
            tv_data = (TextView) rootView.findViewById(R.id.tv_data);
            tv_new_home = (TextView) rootView.findViewById(R.id.tv_new_home);
            tv_new_asymptomatic = (TextView) rootView.findViewById(R.id.tv_new_asymptomatic);
            tv_now_confirm = (TextView) rootView.findViewById(R.id.tv_now_confirm);
            tv_total_confirm = (TextView) rootView.findViewById(R.id.tv_total_confirm);
            tv_total_cure = (TextView) rootView.findViewById(R.id.tv_total_cure);
            tv_total_die = (TextView) rootView.findViewById(R.id.tv_total_die);
            recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
            tv_view_stroke_trace = (TextView) rootView.findViewById(R.id.tv_view_stroke_trace);

        }

    }

    /**
     * 行业资讯
     */
    private class InformationHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerview;   //  列表

        public InformationHolder(View itemView) {
            super(itemView);
            // This id is looked up in the information layout, separate from the same-named view in
            // the epidemic card.
            recyclerview = (RecyclerView) itemView.findViewById(R.id.recyclerview);
        }

    }
}
