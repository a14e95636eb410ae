/*
 * Hosts two tab fragments in one container and switches between them by hiding one and showing the
 * other, so both keep their views and state. onCreate adds both fragments, then selects the index
 * tab through the same click handler the tab views use, so the start state and a tap share one
 * path.
 */
package com.dravevel.android.emergency;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravevel.android.emergency.index.IndexFragment;
import com.dravevel.android.emergency.more.MoreFragment;

//首页与更多两个标签，切换时隐藏和显示 Fragment
public class MainActivity extends Activity {

    @BindView(R.id.main_tv_index)
    TextView mainTvIndex;
    @BindView(R.id.main_tv_more)
    TextView mainTvMore;
    private final Fragment indexFragment = new IndexFragment();
    private final Fragment moreFragment = new MoreFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Both fragments are added in one transaction that is committed before the one in
        // onViewClicked, so hide and show find them already added.
        getFragmentManager().beginTransaction().add(R.id.main_fl, indexFragment).add(R.id.main_fl, moreFragment).commit();
        onViewClicked(mainTvIndex);
    }

    @OnClick({R.id.main_tv_index, R.id.main_tv_more})
    public void onViewClicked(View view) {
        // Any view other than mainTvMore, including the direct call from onCreate, selects the
        // index tab.
        boolean more = view == mainTvMore;
        //选中的标签为蓝色
        mainTvIndex.setTextColor(more ? Color.GRAY : Color.BLUE);
        mainTvMore.setTextColor(more ? Color.BLUE : Color.GRAY);
        getFragmentManager().beginTransaction().hide(more ? indexFragment : moreFragment).show(more ? moreFragment : indexFragment).commit();
    }
}
