/*
 * Runs the search screen, which switches between an idle panel and a results panel. The idle panel
 * lists up to ten recent keywords from the local database, headed by a block of hot words that
 * initData fetches from the server. Every search, whether typed, tapped from hot words or tapped
 * from history, goes through doSearch, which may save the keyword, reloads the history, slides the
 * results panel in and passes the text to the five tab fragments. Clearing the input slides the
 * results panel away again, and touches outside the input hide the keyboard.
 */
package com.melvelio.monkey.module.search;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvelio.commonlibrary.utils.KeyboardUtils;
import com.melvelio.commonlibrary.utils.ViewUtil;
import com.melvelio.monkey.R;
import com.melvelio.monkey.base.BaseActivity;
import com.melvelio.monkey.common.YoumengClickEvent;
import com.melvelio.monkey.customview.ScaleTransitionPagerTitleView;
import com.melvelio.monkey.db.DbUtil;
import com.melvelio.monkey.db.greendao.HistorySearchBeanDao;
import com.melvelio.monkey.http.ApiRequest;
import com.melvelio.monkey.http.callback.ResponseCallback;
import com.melvelio.monkey.model.HistorySearchBean;
import com.melvelio.monkey.model.bean.ApiResponseBean;
import com.melvelio.monkey.module.search.adapter.HistorySearchListAdapter;
import com.melvelio.monkey.utils.DialogUtil;
import com.melvelio.monkey.utils.TouchPointUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search_header)
    AppCompatEditText etSearchHeader;
    @BindView(R.id.tv_cancel_search_header)
    TextView tvCancelSearchHeader;
    @BindView(R.id.ll_un_search_state)
    LinearLayout llUnSearchState;
    @BindView(R.id.history_search_recycler_view)
    RecyclerView historySearchRecyclerView;
    @BindView(R.id.ll_search_content)
    LinearLayout llSearchConent;
    @BindView(R.id.search_tab_magic_indicator)
    MagicIndicator indicator;
    @BindView(R.id.search_view_pager)
    ViewPager viewPager;
    /**
     * Header of the history list holding the history heading, the clear button and the hot-word
     * tags; it is attached in initHistoryRecyclerView.
     */
    private View searchHeaderView;
    RelativeLayout rlHistory;
    TagFlowLayout hotSearchTagLayout;
    private HistorySearchListAdapter historySearchListAdapter;
    /**
     * Backing list shared with historySearchListAdapter; it is refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<HistorySearchBean> queryList = new ArrayList<>();
    private int queryIndex = 1;
    /**
     * Backs the hot-word TagAdapter; starts empty and is filled when the keyword request succeeds.
     */
    private List<String> hotWordList = new ArrayList<>();

    /**
     * Tab order here must match the position switches in getItem and instantiateItem.
     */
    String[] tabTitle = {"项目", "博客", "问答", "人才", "服务"};

    private SearchProjectFragment searchProjectFragment;
    private SearchBlogFragment searchBlogFragment;
    private SearchTalentsFragment talentsFragment;
    private SearchServiceFragment serviceFragment;
    private SearchQuestionFragment searchQuestionFragment;
    /**
     * Last searched text, passed on unchanged to every fragment.
     */
    private String searchText;

    @Override
    protected int setLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Index of the tab to open first, read from the intent; 0 when the extra is absent.
     */
    private int searchType = 0;

    @Override
    protected void initView() {
        searchType = getIntent().getIntExtra("SEARCH_TYPE", 0);//获取被点击tab下标
        // No parent is given, so the header's root layout params are not applied at inflation.
        searchHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_header, null);
        rlHistory = searchHeaderView.findViewById(R.id.rl_history);
        hotSearchTagLayout = searchHeaderView.findViewById(R.id.hot_search_tag_layout);
        View ivCleanHistorySearch = searchHeaderView.findViewById(R.id.iv_clean_history_search);
        //清空历史搜索tag
        ivCleanHistorySearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every saved keyword only after confirmation, then hides the heading and
                // empties the shared list so the adapter shows no rows.
                DialogUtil.showConfirmDialog(mContext, "提示", "确认删除全部历史记录？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DbUtil.getHistorySearchHelper().deleteAll();

                        rlHistory.setVisibility(View.GONE);
                        queryList.clear();
                        historySearchListAdapter.notifyDataSetChanged();
                        hotSearchTagLayout.getAdapter().notifyDataChanged();
                    }
                });
            }
        });
        // Runs before initHistoryRecyclerView, so the adapter is still null here, which
        // doQueryFromDb allows for; rlHistory must already be found because an empty result hides
        // it.
        doQueryFromDb();
        // Shows the history heading when at least one saved keyword was loaded.
        if (queryList != null && queryList.size() != 0) {
            rlHistory.setVisibility(View.VISIBLE);
        }
        // The adapter wraps hotWordList itself, so later notifyDataChanged calls pick up words
        // added to that list.
        hotSearchTagLayout.setAdapter(new TagAdapter<String>(hotWordList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView hotWordTv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_tag,
                        parent, false);
                hotWordTv.setText(o);
                return hotWordTv;
            }
        });

        //搜索action
        etSearchHeader.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search, and returning true consumes it;
            // typed searches are saved to history.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(ViewUtil.getViewText(etSearchHeader), true);
                return true;
            }
            return false;
        });

        //输入框变化监听（用于清除已输入的内容时切换内容显示）
        etSearchHeader.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: when the input becomes blank, spaces included, while results
                // are showing, it returns to the idle panel and slides the results down. Typing
                // new text does not search by itself.
                if (etSearchHeader.getText().toString().trim().length() == 0
                        && llSearchConent.getVisibility() == View.VISIBLE) {
                    llUnSearchState.setVisibility(View.VISIBLE);
                    llSearchConent.setVisibility(View.GONE);
                    llSearchConent.setAnimation(moveToViewBottom());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //Tag点击事件
        hotSearchTagLayout.setOnTagClickListener((view, position, parent) -> {
            YoumengClickEvent.mobClickAgent(mContext, "click_hot_keyword", "点击热门搜索词条次数");
            // The position indexes hotWordList directly, the same list the tag adapter was built
            // from.
            String word = hotWordList.get(position);
            doSearch(word, true);

            etSearchHeader.setText(word);
            // Puts the caret at the end of the word but no further than 20; e.g. a 25-character
            // word leaves it at 20, a 6-character word at 6.
            if (word.length() > 20)
                etSearchHeader.setSelection(20);
            else
                etSearchHeader.setSelection(word.length());
            return true;
        });
        // The history list needs searchHeaderView and hotSearchTagLayout set up above, since the
        // header is attached to it.
        initHistoryRecyclerView();
        initSearchContentView();

        // These are the fragments getItem returns when pages are first created; instantiateItem
        // may later replace them with fragments the FragmentManager already holds.
        searchProjectFragment = new SearchProjectFragment();
        searchBlogFragment = new SearchBlogFragment();
        talentsFragment = new SearchTalentsFragment();
        serviceFragment = new SearchServiceFragment();
        searchQuestionFragment = new SearchQuestionFragment();
    }

    private void initSearchContentView() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.35f);
        // Adjust mode spreads the five titles across the full width, each with the equal weight
        // from getTitleWeight.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setPadding(0, 0, 0, 0);
        commonNavigator.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                ScaleTransitionPagerTitleView simplePagerTitleView =
                        new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tabTitle[position]);
                simplePagerTitleView.setMinScale(1f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                int finalI = position;
                // finalI is the tapped title's position; tapping switches the pager page, and the
                // binding below moves the indicator to match.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(finalI));
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 30dp width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.colorPrimary));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Ties the indicator to pager scrolling so swipes and tab taps stay in sync.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions follow tabTitle: 0 project, 1 blog, 2 question, 3 talents, 4 service;
                // any other value falls back to the project fragment.
                switch (position) {
                    case 0:
                        return searchProjectFragment;
                    case 1:
                        return searchBlogFragment;
                    case 2:
                        return searchQuestionFragment;
                    case 3:
                        return talentsFragment;
                    case 4:
                        return serviceFragment;
                    default:
                        return searchProjectFragment;
                }
            }

            @Override
            public int getCount() {
                return tabTitle.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment the FragmentManager already holds for
                // this position, as after the activity is recreated, instead of calling getItem;
                // the fields are overwritten here so doSearch reaches the fragments actually
                // shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                switch (position) {
                    case 0:
                        searchProjectFragment = (SearchProjectFragment) fragment;
                        break;
                    case 1:
                        searchBlogFragment = (SearchBlogFragment) fragment;
                        break;
                    case 2:
                        searchQuestionFragment = (SearchQuestionFragment) fragment;
                        break;
                    case 3:
                        talentsFragment = (SearchTalentsFragment) fragment;
                        break;
                    case 4:
                        serviceFragment = (SearchServiceFragment) fragment;
                        break;
                }
                return fragment;
            }

        });

        // Opens the tab chosen by SEARCH_TYPE; ViewPager clamps a value outside 0..4 to the
        // nearest valid page.
        viewPager.setCurrentItem(searchType);
        // A limit of five covers every page, so no fragment is destroyed when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(tabTitle.length);
    }

    private void initHistoryRecyclerView() {
        historySearchRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        historySearchListAdapter = new HistorySearchListAdapter(queryList);
        historySearchRecyclerView.setAdapter(historySearchListAdapter);

        historySearchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //历史记录item的点击事件
                SearchActivity.this.searchText = queryList.get(position).getKeyWord();
                etSearchHeader.setText(searchText);
                etSearchHeader.setSelection(searchText.length());
                doSearch(searchText, false);
            }
        });
        historySearchListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete_history_search) {
                    // Deletes the row from the database and the list, then reloads so the list
                    // again holds up to the ten newest rows; e.g. with eleven stored keywords,
                    // deleting one brings the eleventh newest into the list.
                    DbUtil.getHistorySearchHelper().delete(queryList.get(position));
                    queryList.remove(position);
                    historySearchListAdapter.notifyDataSetChanged();
                    SearchActivity.this.doQueryFromDb();
                }
            }
        });
        // The header holding the hot words and the history heading scrolls with the history rows
        // as their first item.
        historySearchListAdapter.addHeaderView(searchHeaderView);
    }

    private void doQueryFromDb() {
        // Loads the ten newest keywords, newest first, by ordering on descending id.
        List<HistorySearchBean> hList = DbUtil.getHistorySearchHelper().queryBuilder()
                .orderDesc(HistorySearchBeanDao.Properties.Id)
                .limit(10)
                .build()
                .list();

        // An empty result hides the heading and ends load-more with the footer hidden, but leaves
        // queryList as it is; a non-empty result replaces its contents in place.
        if (hList.size() == 0) {
            if (historySearchListAdapter != null)
                historySearchListAdapter.loadMoreEnd(true);
            rlHistory.setVisibility(View.GONE);
        } else {
            queryList.clear();
            queryList.addAll(hList);
        }
    }

    @Override
    protected void initData() {
        //请求网络获取热门文字
        doGetHotKeyWords();
    }

    private void doGetHotKeyWords() {
        Map<String, Object> params = new HashMap<>();
        params.put("category", "1");
        ApiRequest.getInstance().post("hotwords/platformKeywordConfig/getKeywordList", params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                if (!TextUtils.isEmpty(data)) {
                    // The response is read as a JSON object whose "keywords" field holds an array
                    // of strings; the words are appended to hotWordList and the tags redrawn.
                    JSONObject jsonObject = JSON.parseObject(data);
                    String jsonArray = jsonObject.getString("keywords");
                    List<String> hotWords = JSON.parseArray(jsonArray, String.class);
                    hotWordList.addAll(hotWords);
                    hotSearchTagLayout.getAdapter().notifyDataChanged();
                } else {
                    // An empty body hides the hot-word block; the empty-data and error callbacks
                    // leave it as it is.
                    hotSearchTagLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onEmptyData() {

            }

            @Override
            public void onError(int errorCode, ApiResponseBean responseBean) {

            }
        });
    }

    @OnClick(R.id.tv_cancel_search_header)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_cancel_search_header) {
            finish();
        }
    }

    private void doSearch(String searchText, boolean saveToDb) {
        // The keyboard is hidden even when the text is empty and nothing else happens.
        KeyboardUtils.hideSoftKeyboard(mContext, etSearchHeader);
        if (TextUtils.isEmpty(searchText))
            return;

        HistorySearchBean historySearchEntity = new HistorySearchBean();
        historySearchEntity.setKeyWord(searchText);
        // Saving is optional; a SQLiteConstraintException from saveOrUpdate is printed and the
        // search goes on without the new row.
        try {
            if (saveToDb)
                DbUtil.getHistorySearchHelper().saveOrUpdate(historySearchEntity);
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
        }

        queryIndex = 1;
        // Reloads history so a newly saved keyword shows first, then shows the heading and
        // refreshes the list.
        doQueryFromDb();
        rlHistory.setVisibility(View.VISIBLE);
        historySearchListAdapter.notifyDataSetChanged();
        this.searchText = searchText;

        // Switches panels only while results are hidden, so repeated searches do not replay the
        // slide-in.
        if (llSearchConent.getVisibility() == View.GONE) {
            llUnSearchState.setVisibility(View.GONE);
            llSearchConent.setVisibility(View.VISIBLE);
            llSearchConent.setAnimation(moveToViewLocation());
        }
        // Every fragment receives the same text: the project, talents and question fragments
        // through doSearch, the blog and service fragments through setSearchText.
        searchProjectFragment.doSearch(this.searchText);
        searchBlogFragment.setSearchText(this.searchText);
        talentsFragment.doSearch(this.searchText);
        serviceFragment.setSearchText(this.searchText);
        searchQuestionFragment.doSearch(this.searchText);
    }

    public TranslateAnimation moveToViewLocation() {
        // Slides the view from one full height below its place up into place over 200 ms.
        TranslateAnimation R2LAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        R2LAnimation.setDuration(200);
        return R2LAnimation;
    }

    public TranslateAnimation moveToViewBottom() {
        // Slides the view from its place down by its full height over 200 ms; used when the
        // results panel is hidden.
        TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        hiddenAction.setDuration(200);
        return hiddenAction;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw coordinates are screen-based, so the check works wherever the input sits in the
        // layout.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        // Any touch outside the search input hides the keyboard; the event is still passed on, so
        // taps on other views work as usual.
        if (!TouchPointUtil.isTouchPointInView(etSearchHeader, x, y)) {
            KeyboardUtils.hideSoftKeyboard(mContext, etSearchHeader);
        }
        return super.dispatchTouchEvent(ev);
    }
}
