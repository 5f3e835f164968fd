/*
 * Renders a ConfigBean as one image carousel row in a multitype RecyclerView list.
 * onCreateViewHolder inflates the banner row layout. onBindViewHolder then binds the Banner into
 * this binder's own field through ButterKnife, collects each ad's picture URL in order and starts
 * the carousel through BannerUtil. Taps are forwarded to the constructor's listener along with the
 * ad at the tapped index. SubjectHolder only keeps the row view so the bind step can look the
 * Banner up inside it.
 */
package com.belmenex.recreat.ui.subject.ui.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.belmenex.an.kxg.R;
import com.belmenex.an.kxg.bean.ConfigBean;
import com.belmenex.an.kxg.util.BannerUtil;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class BannerBinder extends ItemViewBinder<ConfigBean, BannerBinder.SubjectHolder> {
    public  interface OnItemClickListener{
        void onItemClick(ConfigBean.AdsBean bean);
    }

    /**
     * Held on the binder rather than the holder, so each bind overwrites it with the Banner of the
     * row being bound at that moment.
     */
    @BindView(R.id.item_banner) Banner itemBanner;

    private OnItemClickListener mOnItemClickListener;

    public BannerBinder(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    protected SubjectHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_home_list_banner, parent, false);
        return new SubjectHolder(view);
    }

    @Override
    protected void onBindViewHolder(SubjectHolder holder, final ConfigBean item) {
        ButterKnife.bind(this, holder.getView());
        List<String> list = new ArrayList<>();
        // A null or empty ad list leaves the URL list empty, and the carousel is still started
        // with no images.
        if (item.getAds()!=null && item.getAds().size()>0){
            // URLs are added in the ads' own order, one per ad, so carousel index i shows ad i.
            for (int i = 0; i <item.getAds().size() ; i++) {
                list.add(item.getAds().get(i).getPict_url());
            }
        }
        if (item!=null){
            BannerUtil.start(itemBanner,list)
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (mOnItemClickListener!=null){
                            // The tapped position indexes the ads list directly, which lines up
                            // because the URL list was built one entry per ad in the same order.
                            mOnItemClickListener.onItemClick(item.getAds().get(position));
                        }
                    }
                });
        }
    }

    class SubjectHolder extends RecyclerView.ViewHolder {
        private View view;
        public SubjectHolder(View view) {
            super(view);
            this.view = view;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }
}
