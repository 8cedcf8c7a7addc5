/*
 * Builds a services home screen: a header above a RecyclerView of service groups, with an action
 * bar that fades in on scroll, a tab strip that follows the sections, and a header image that
 * stretches when pulled. getContentView inflates the layout and runs initViews, initListener and
 * the slider load in that order, then registers for events until onDestroy. onLoadMore, the load
 * callback registered with the list layout, fetches weather and the app list, falling back to the
 * cached list on error. adapterModuleData splits that list into two quick entries, tabs and list
 * rows. Tab tags and list positions are converted into each other with a fixed offset of 2.
 */
package com.zenbefen.android.factory;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.Apps13ServiceAdapter;
import com.zenbefen.android.factory.adapter.Apps13ServiceGridAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.Apps13LifeModuleBean;
import com.zenbefen.android.factory.bean.Apps13WeatherBean;
import com.zenbefen.android.factory.bean.DBDetailBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.bean.MenuBean;
import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.AppsModuleJsonUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUAppUtils;
import com.zenbefen.android.factory.util.ScreenUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.Apps13JsonParse;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads module_data, api_data, fdb, actionBar and mDataRequestUtil from the base fragment, and
 * acts as the list layout's data-load listener so that onLoadMore runs when the list asks for
 * data.
 */
public class ModAppsStyle13Fragment extends ModAppsBaseFragment implements SmartRecyclerDataLoadListener {

    /**
     * Header inflated in initViews and handed to the list as its header view; it holds the slider,
     * the background image, the weather box, the two quick entries and the recent-services grid.
     */
    private View mHeaderView;
    /**
     * Static header background, sized to screen width by 0.496 and resized by the pull-to-stretch
     * gesture; setSlideData hides it once slides exist.
     */
    private ImageView apps13_header_bg;

    private LinearLayout apps13_header_view0;
    private RelativeLayout apps13_header_weather_view;
    private ImageView apps13_header_weather_img_def;
    private TextView apps13_header_weather_tmp;
    private TextView apps13_header_weather_area;
    private TextView apps13_header_weather_hum;
    private TextView apps13_header_weather_num;
    private TextView apps13_header_weather_status;

    private LinearLayout apps13_header_left_view;
    private ImageView apps13_header_left_img;
    private TextView apps13_header_left_name;
    private LinearLayout apps13_header_right_view;
    private ImageView apps13_header_right_img;
    private TextView apps13_header_right_name;
    private LinearLayout apps13_header_recently_view;
    private TextView apps13_header_recently_tv;
    private NoScrollGridView apps13_header_recently_gv;

    /**
     * Container the slider view is added to; it is emptied before each rebuild, so showing cached
     * slides and then network slides leaves only one slider.
     */
    private LinearLayout mux_life_pager_layout;
    private View apps13_actionbar_bg;
    private TextView apps13_title;
    private SliderImageViewBase slideImageView;


    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    /**
     * Kept as a field because the scroll listener, the touch listener, moveToPosition and the
     * scroll-to-top event all read offsets or positions from it.
     */
    private OffsetLinearLayoutManager mLinearLayoutManager;
    /**
     * Rows handed to the adapter; when the tab style is on, entry 0 is a synthetic group that
     * carries only the menu list and the service groups follow it.
     */
    public ArrayList<LifeModuleBean> lifelist = new ArrayList<>();

    private String serviceUrl;
    private Apps13ServiceAdapter adapter;
    private Apps13ServiceGridAdapter serverGridAdapter;

    private int totalDy = 0;


    private RelativeLayout apps13_actionbar;

    private HorizontalScrollView tabScrollView;
    private RadioGroup tabRadioGroup;
    private int mCurrentPosition;// 记录当前tag位置
    private int currentY;
    /**
     * Name of the checked tab; onCheckedChangeListener compares against it so that checking the
     * tab that is already current does not scroll the list.
     */
    private String currentTab;// 记录当前的tab
    private int currentTabIndex;// 记录当前Tag的位置
    private boolean isBarOpaque = false;
    /**
     * Touch Y at which the current stretch gesture started; the stretch distance is measured from
     * here.
     */
    private float mFirstPosition = 0;  //首次触点
    /**
     * True while a stretch gesture is in progress, so later ACTION_MOVE events reuse
     * mFirstPosition instead of checking the first row again.
     */
    private boolean mScaling = false;    //是否处理放大事件
    /**
     * Unstretched header image size; replyImage animates back to these values.
     */
    private int imgWidth, imgHeight;
    private boolean isOpenRecently = false;      //是否显示最近服务


    /**
     * From attrs/appListType, default "1"; when true, tabs are built and a menu row is put at the
     * head of the list.
     */
    private boolean appListType;//是否显示tab列表样式

    /**
     * 轮播图数据
     */
    private List<MXUDataBean> header_items = null;

    /**
     * Tab names in the same order as the buttons in tabRadioGroup, so an index into this list is
     * also a child index of the group.
     */
    private List<String> scrollTab = new ArrayList<>();
    /**
     * Cached average tab width in pixels; 0 means not measured yet.
     */
    private int tabWidth = 0;
    private ArrayList<ImageView> mImageViews = new ArrayList<>();
    /**
     * Shared by every tab button; scrollToTab takes it off a button while checking it in code, so
     * a tab checked by scrolling does not scroll the list again.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // The tag is the list row where the tab's section starts, as set in initTab.
                int tag = (Integer) buttonView.getTag();
                String tabName = buttonView.getText().toString();
                // Unchecking the old tab also fires this listener with isChecked false, and
                // checking the current tab again changes no name; both are ignored, so only a
                // newly checked, different tab moves the list.
                if (!currentTab.equals(tabName) && isChecked) {
                    currentTab = tabName;
                    moveToPosition(tag);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The layout must be inflated before initViews and initListener, since both look up views
        // in mContentView.
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.apps13_layout, null);
        initViews();
        initListener();
        // Shows cached slides at once and then requests fresh ones.
        getSlideDataFromDB();
        EventUtil.getInstance().register(this);
        return mContentView;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
    }

    /**
     * Looks up the bar, list and tab views, sizes the bar and header image, reads the config
     * flags, builds the header, attaches it and asks the list for its first load.
     */
    private void initViews() {
        apps13_actionbar = mContentView.findViewById(R.id.apps13_actionbar);
        apps13_actionbar_bg = mContentView.findViewById(R.id.apps3_actionbar_bg);
        apps13_title = mContentView.findViewById(R.id.apps13_title);
        smartRecyclerViewLayout = mContentView.findViewById(R.id.wx_service_rv);
        tabScrollView = mContentView.findViewById(R.id.tag_horizon);
        tabRadioGroup = mContentView.findViewById(R.id.rg_tab);
        mLinearLayoutManager = new OffsetLinearLayoutManager(mContext);
        smartRecyclerViewLayout.setLayoutManager(mLinearLayoutManager);
        // The 500dp bottom padding, drawn with clipToPadding off, gives the list room to scroll
        // its last sections up under the bar, where moveToPosition places them with
        // scrollToPositionWithOffset.
        smartRecyclerViewLayout.getRecyclerView().setClipToPadding(false);
        smartRecyclerViewLayout.getRecyclerView().setPadding(0, 0, 0, Util.dip2px(500));
        // Bar background, title and action bar start fully transparent; onScrolled raises their
        // alpha as the list scrolls.
        apps13_actionbar_bg.setAlpha(0);
        apps13_title.setAlpha(0);
        actionBar.setAlpha(0);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) apps13_actionbar.getLayoutParams();
        // The custom bar covers the status bar plus a 45dp bar, for example 72 + 135 = 207px on a
        // 3x screen with a 72px status bar.
        layoutParams.height = ScreenUtil.getStatusBarHeight((Activity) mContext) + Util.dip2px(45);
        apps13_actionbar.setLayoutParams(layoutParams);
        smartRecyclerViewLayout.setViewBackGround(0);
        adapter = new Apps13ServiceAdapter(mContext, fdb);
        smartRecyclerViewLayout.setAdapter(adapter);
        // Level-2 modules get no bottom padding; otherwise 45dp is left at the bottom of the list.
        if (ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/moduleIsLevel2", ""))) {
            smartRecyclerViewLayout.setPadding(0, 0, 0, 0);
        } else {
            smartRecyclerViewLayout.setPadding(0, 0, 0, SizeUtils.dp2px(45));
        }
        appListType = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/appListType", "1"));
        // Recent services are off unless attrs/isOpenRecently is set; default "0".
        isOpenRecently = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isOpenRecently", "0"));
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.apps13_header_layout, null);
        apps13_header_bg = mHeaderView.findViewById(R.id.apps13_header_bg);
        mux_life_pager_layout = mHeaderView.findViewById(R.id.mux_life_pager_layout);
        apps13_header_view0 = mHeaderView.findViewById(R.id.apps13_header_view0);

        apps13_header_weather_view = mHeaderView.findViewById(R.id.apps13_header_weather_view);
        apps13_header_weather_img_def = mHeaderView.findViewById(R.id.apps13_header_weather_img_def);
        apps13_header_weather_num = mHeaderView.findViewById(R.id.apps13_header_weather_num);
        apps13_header_weather_num.setTextColor(Variable.MAIN_COLOR);
        apps13_header_weather_status = mHeaderView.findViewById(R.id.apps13_header_weather_status);
        apps13_header_weather_tmp = mHeaderView.findViewById(R.id.apps13_header_weather_tmp);
        apps13_header_weather_area = mHeaderView.findViewById(R.id.apps13_header_weather_area);
        apps13_header_weather_hum = mHeaderView.findViewById(R.id.apps13_header_weather_hum);

        apps13_header_left_view = mHeaderView.findViewById(R.id.apps13_header_left_view);
        apps13_header_left_img = mHeaderView.findViewById(R.id.apps13_header_left_img);
        apps13_header_left_name = mHeaderView.findViewById(R.id.apps13_header_left_name);

        apps13_header_right_view = mHeaderView.findViewById(R.id.apps13_header_right_view);
        apps13_header_right_img = mHeaderView.findViewById(R.id.apps13_header_right_img);
        apps13_header_right_name = mHeaderView.findViewById(R.id.apps13_header_right_name);


        apps13_header_recently_view = mHeaderView.findViewById(R.id.apps13_header_recently_view);
        apps13_header_recently_tv = mHeaderView.findViewById(R.id.sppa13_header_recently_tv);
        apps13_header_recently_gv = mHeaderView.findViewById(R.id.apps13_header_recently_gv);

        apps13_header_weather_img_def.setColorFilter(Color.parseColor("#FF222222"));
        imgWidth = Variable.WIDTH;
        // Header image height is 0.496 of screen width, e.g. 1080 wide gives 535px; the stretch
        // gesture and replyImage keep the same ratio.
        imgHeight = (int) (Variable.WIDTH * 0.496);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
        params.width = imgWidth;
        params.height = imgHeight;
        apps13_header_bg.setLayoutParams(params);
        Util.setCompoundDrawables(apps13_header_recently_tv, Util.toDip(4), Util.toDip(13), 0);

        serverGridAdapter = new Apps13ServiceGridAdapter(mContext, fdb);
        // Must follow the creation of adapter, because setRecentlyData calls
        // adapter.notifyDataSetChanged when recent services exist.
        setRecentlyData();
        smartRecyclerViewLayout.setHeaderView(mHeaderView);
        // Pull-to-refresh and load-more are both turned off; startRefresh below asks for the
        // single load.
        smartRecyclerViewLayout.setPullRefreshEnable(false);
        smartRecyclerViewLayout.setPullLoadEnable(false);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        smartRecyclerViewLayout.startRefresh();
    }

    /**
     * 得到触控点下的holder
     *
     * @param x
     * @param y
     * @return
     */
    public int findItem(int x, int y) {
        View view = smartRecyclerViewLayout.getRecyclerView().findChildViewUnder(x, y);
        if (view != null) {
            RecyclerView.ViewHolder holder = smartRecyclerViewLayout.getRecyclerView().getChildViewHolder(view);
            if (holder != null) {
                return holder.getAdapterPosition();
            }
        }
        return -1;
    }

    /**
     * Wires the weather tap, the stretch gesture, the bar fade and tab tracking on scroll, and
     * places the tab strip just under the bar.
     */
    private void initListener() {
        apps13_header_weather_view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Go2Util.goTo(mContext, Go2Util.join("weather", "", null), "", null, null);
            }
        });
        smartRecyclerViewLayout.getRecyclerView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // The same LayoutParams object is changed in place and set again, so the later
                // resets in replyImage start from the stretched size.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
                switch (e.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // A stretch gesture only starts when the first visible row sits exactly at
                        // the top. The touch Y at that moment is the base for all later moves
                        // until ACTION_UP or ACTION_CANCEL clears mScaling.
                        if (!mScaling) {
                            View firstVisibleView = mLinearLayoutManager.findViewByPosition(mLinearLayoutManager.findFirstVisibleItemPosition());
                            int top = firstVisibleView.getTop();
                            if (top != 0) {
                                return false;
                            }
                            mFirstPosition = e.getY();
                        }
                        // Only 0.4 of the finger travel is applied: a 100px drag down gives
                        // distance 40.
                        int distance = (int) ((e.getY() - mFirstPosition) * 0.4);
                        // An upward drag leaves the header alone and returns false, so the list
                        // scrolls normally.
                        if (distance < 0) {
                            break;
                        }
                        mScaling = true;
                        params.width = imgWidth + distance;
                        params.height = (int) ((imgWidth + distance) * 0.496);
                        // With WIDTH 1080 and distance 40, the image becomes 1120 by 555 and the
                        // left margin of -20 keeps it centered; returning true keeps the list from
                        // scrolling during the stretch.
                        params.setMargins(-(params.width - Variable.WIDTH) / 2, 0, 0, 0);
                        apps13_header_bg.setLayoutParams(params);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mScaling = false;
                        // Releasing, or a cancel, ends the gesture and animates the image back to
                        // its base size.
                        replyImage();
                        break;
                    default:
                        break;
                }
                return false;
            }

        });

        smartRecyclerViewLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    try {
                        // The row just under the bar and the tab strip, where moveToPosition puts
                        // a tapped section, counted like the tab tags.
                        scrollToTab(findItem(0, ScreenUtil.getStatusBarHeight((Activity) mContext) + Util.dip2px(95)) - 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The offset comes from the layout manager's recorded row heights, not from
                // summing dy, so it stays right after jumps such as scrollToPositionWithOffset.
                currentY = mLinearLayoutManager.computeVerticalOffset();
                // Fade progress is offset over 45dp: with 45dp = 135px, an offset of 67px gives
                // about 0.5, and 135px or more gives 1.
                float per = currentY * 1.0f / Util.dip2px(45);
                if (per > 1) {
                    per = 1;
                }
                if (per < 0) {
                    per = 0;
                }
                // isBarOpaque makes the fully opaque state be applied once. It is cleared again as
                // soon as the progress drops below 1.
                if (per != 1) {
                    isBarOpaque = false;
                    apps13_actionbar_bg.setAlpha(per);
                    apps13_title.setAlpha(per);
                    actionBar.setAlpha(per);
                } else if (!isBarOpaque) {
                    isBarOpaque = true;
                    apps13_actionbar_bg.setAlpha(1);
                    apps13_title.setAlpha(1);
                    actionBar.setAlpha(1);
                }

                // Position 1 is the first row after the header; the tab strip shows once that
                // row's top reaches the bottom of the bar (status bar plus 45dp) and hides below
                // that. If that row is not laid out, visibility is left as it is.
                View firstView = mLinearLayoutManager.findViewByPosition(1);
                if (firstView != null) {
                    int top = firstView.getTop();
                    if (top <= ScreenUtil.getStatusBarHeight((Activity) mContext) + Util.dip2px(45)) {
                        tabScrollView.setVisibility(View.VISIBLE);
                    } else {
                        tabScrollView.setVisibility(View.GONE);
                    }
                }
            }
        });
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tabScrollView.getLayoutParams();
        if (layoutParams != null) {
            // The tab strip sits 44dp below the status bar, just under the 45dp bar.
            layoutParams.topMargin = ScreenUtil.getStatusBarHeight((Activity) mContext) + Util.dip2px(44);
        }
    }

    // 回弹动画
    private void replyImage() {
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) apps13_header_bg.getLayoutParams();
        final float wPresent = apps13_header_bg.getLayoutParams().width;
        final float hPresent = apps13_header_bg.getLayoutParams().height;
        ValueAnimator anim = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // At an animated value of 0.5, a width of 1120 returning to 1080 gives 1120 - 40 *
                // 0.5 = 1100.
                lp.width = (int) (wPresent - (wPresent - imgWidth) * cVal);
                lp.height = (int) (hPresent - (hPresent - imgHeight) * cVal);
                lp.setMargins(-(lp.width - Variable.WIDTH) / 2, 0, 0, 0);
                apps13_header_bg.setLayoutParams(lp);
            }
        });
        anim.start();
    }

    //获取天气信息
    private void getWeatherInfo() {
        if (!Util.isConnected()) {
            return;
        }
        // The located city wins; the configured city is used only when no location city is set.
        String cityName = TextUtils.isEmpty(Variable.LOCATION_CITY_NAME) ? Variable.CITY_NAME : Variable.LOCATION_CITY_NAME;
        String weatherCloudUrl = ConfigureUtils.getWeatherCloudUrl(cityName);
        mDataRequestUtil.request(weatherCloudUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String obj) {
                try {
                    Apps13WeatherBean weatherBean = Apps13JsonParse.getWeatherInfo(obj);
                    // Any field the parse leaves empty is shown as "==", and any exception in this
                    // block is swallowed, which leaves the weather box as it was.
                    if (weatherBean == null){
                        return;
                    }
                    if (Util.isEmpty(weatherBean.getTmpCurrent())) {
                        apps13_header_weather_num.setText("==");
                    } else {
                        apps13_header_weather_num.setText(weatherBean.getTmpCurrent() + "°");
                    }

                    if (Util.isEmpty(weatherBean.getWeatherStatus())) {
                        apps13_header_weather_status.setText("==");
                    } else {
                        apps13_header_weather_status.setText(weatherBean.getWeatherStatus());
                    }

                    if (Util.isEmpty(weatherBean.getAreaCurrent())) {
                        apps13_header_weather_area.setText("==");
                    } else {
                        apps13_header_weather_area.setText(weatherBean.getAreaCurrent());
                    }
                    if (Util.isEmpty(weatherBean.getTmpMin())) {
                        weatherBean.setTmpMin("==");
                    } else {
                        // Min and max are joined into one string: 12 and 20 become "12°/" + "20°"
                        // = "12°/20°", or "==20°" if min is missing.
                        weatherBean.setTmpMin(weatherBean.getTmpMin() + "°/");
                    }
                    if (Util.isEmpty(weatherBean.getTmpMax())) {
                        weatherBean.setTmpMax("==");
                    } else {
                        weatherBean.setTmpMax(weatherBean.getTmpMax() + "°");
                    }
                    Util.setText(apps13_header_weather_tmp, weatherBean.getTmpMin() + weatherBean.getTmpMax());

                    if (Util.isEmpty(weatherBean.getHumidity())) {
                        weatherBean.setHumidity("==");
                    } else {
                        weatherBean.setHumidity(weatherBean.getHumidity() + "%");
                    }
                    if (Util.isEmpty(weatherBean.getUltraviolet())) {
                        weatherBean.setUltraviolet("==");
                    }
                    // The format string takes humidity, already carrying "%", then ultraviolet.
                    Util.setText(apps13_header_weather_hum, String.format(ResourceUtils.getString(R.string.wx_service_header_weather_hum_tv), weatherBean.getHumidity(), weatherBean.getUltraviolet()));
                    ImageLoaderUtil.loadingImg(mContext, weatherBean.getWeatherIcon().getUrl(), apps13_header_weather_img_def, R.drawable.apps13_header_weather_icon);
                } catch (Exception e) {
                }

            }
        }, null);

    }

    @Override
    public void onLoadMore(SmartRecyclerListener smartRecycleListener, boolean isRefresh) {
        getWeatherInfo();
        // The app version is appended to the URL, so the cache key changes with each version.
        serviceUrl = ConfigureUtils.getUrl(api_data, "app_list") + "&version=" + Util.getVersionName(mContext);
        // Read before the request so the error callback can show it without another lookup.
        final DBListBean listBean = (DBListBean) Util.find(fdb, DBListBean.class, serviceUrl);
        mDataRequestUtil.request(serviceUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String s) {
                try {
                    if (ValidateHelper.isHogeValidData(mContext, s, false)) {
                        Util.save(fdb, DBListBean.class, s, serviceUrl);
                        adapterModuleData(s);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The list leaves its loading state whether parsing succeeded or threw.
                    smartRecyclerViewLayout.showData(true);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String s) {
                if (listBean != null) {
                    adapterModuleData(listBean.getData());
                }
                smartRecyclerViewLayout.showData(true);
                if (!Util.isConnected()) {
                    // The toast tells an offline device apart from a failed request while online.
                    showToast(getResources().getString(R.string.no_connection));
                } else {
                    showToast(getResources().getString(R.string.error_connection));
                }
            }
        });
    }

    /**
     * 先用缓存的轮播图数据，再请求网络
     */
    private void getSlideDataFromDB() {
        String url = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        DBDetailBean dbBean = (DBDetailBean) Util.find(fdb, DBDetailBean.class, url);
        if (dbBean != null && !TextUtils.isEmpty(dbBean.getData())) {
            header_items = AppsModuleJsonUtil.getIndexList(dbBean.getData());
            setSlideData();
        }
        getSlideData();
    }

    /**
     * 设置轮播图片资源
     */
    private void setSlideData() {
        if (header_items != null && header_items.size() > 0) {
            Util.setVisibility(mux_life_pager_layout, View.VISIBLE);
            Util.setVisibility(apps13_header_bg, View.GONE);
            mux_life_pager_layout.removeAllViews();
            final int len = header_items.size();
            List<String> titleList = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                titleList.add(header_items.get(i).getTitle());
            }
            // The slider view is created once and reused on later rebuilds.
            if (slideImageView == null) {
                slideImageView = CompUtil.getSliderImage(mContext, module_data);
            }
            if (slideImageView != null) {
                int slideheight = Util.parseSize320(ConfigureUtils.getMultiNum(module_data, "attrs/slideHeight", 200));
                String proportion = ConfigureUtils.getMultiValue(this.module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
                // A non-empty aspect ratio other than "0" overrides slideHeight: the default 0.563
                // on a 1080-wide screen gives 608px.
                if (!TextUtils.isEmpty(proportion) && !"0".equals(proportion)) {
                    slideheight = (int) (Variable.WIDTH * Float.parseFloat(proportion));
                }
                slideImageView.setAttr(mContext, module_data, Variable.WIDTH, slideheight);

                slideImageView.setPageIndicator(0);
                slideImageView.setTitles(titleList);
                slideImageView.setHeadItems(header_items);
                // Images are loaded per position through initImageView when the slider asks for
                // them.
                slideImageView.setImages(len, new LoadImageCallback() {
                    @Override
                    public void loadImage(int position, SliderImageViewItem slideItem) {
                        initImageView(header_items, position, slideItem);
                    }
                });
                slideImageView.show(mContext);
                mux_life_pager_layout.addView(slideImageView);
            }
            Util.setVisibility(mux_life_pager_layout, View.VISIBLE);
        }
    }

    /**
     * Loads one slide's image and makes a tap open that item's module with its id, title and
     * content_fromid.
     */
    private void initImageView(final List<MXUDataBean> childs_data, final int pos, SliderImageViewItem slideItem) {
        ImageView imageView = slideItem.getImageView();
        // The list is cleared on each call, so it only ever holds the image of the last slide
        // loaded.
        mImageViews.clear();
        mImageViews.add(imageView);
        ImageData indexpic = childs_data.get(pos).getIndexpic();
        int slideheight = Util.parseSize320(ConfigureUtils.getMultiNum(module_data, "attrs/slideHeight", 200));
        String proportion = ConfigureUtils.getMultiValue(this.module_data, "attrs/CompSlider/slider_aspect_ratio", "0.563");
        if (!TextUtils.isEmpty(proportion) && !"0".equals(proportion)) {
            slideheight = (int) (Variable.WIDTH * Float.parseFloat(proportion));
        }
        // A direct image URL is preferred; otherwise the indexpic is loaded at half the slider's
        // width and height.
        if (!TextUtils.isEmpty(childs_data.get(pos).getImageUrl())) {
            ImageLoaderUtil.loadingImg(mContext, childs_data.get(pos).getImageUrl(), imageView, ImageLoaderUtil.loading_400);

        } else {
            MXUAppUtils.loadImage(mContext, indexpic, imageView, Variable.WIDTH / 2, slideheight / 2, ImageLoaderUtil.loading_400);
        }
        imageView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                MXUDataBean bean = childs_data.get(pos);
                if (bean != null) {
                    Map<String, String> maps = new HashMap<>();
                    maps.put("content_fromid", bean.getContent_fromid());
                    maps.put("id", bean.getId());
                    maps.put("title", bean.getTitle());
                    Go2Util.goTo(mContext, Go2Util.join(bean.getModule_id(), "", maps), bean.getOutlink(), "", null);
                }
            }
        });
    }

    /**
     * Requests slides and, if the body holds data, caches it under the same URL getSlideDataFromDB
     * reads and rebuilds the slider.
     */
    private void getSlideData() {
        final String url = ConfigureUtils.getUrl(api_data, "news_top_pic_find");
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String s) {
                // An empty body, "[]", a quoted empty string or "null" counts as no data, so the
                // current slides and cache are kept.
                if (!TextUtils.isEmpty(s) && !s.equals("[]") && !s.equals("\"\"") && !s.equalsIgnoreCase("null")) {
                    Util.save(fdb, DBDetailBean.class, s, url);
                    header_items = AppsModuleJsonUtil.getIndexList(s);
                    setSlideData();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String s) {
                Util.getHandler(mContext).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 500);
            }
        });
    }

    /**
     * 解析数据，组合成列表
     *
     * @param data
     */
    private void adapterModuleData(String data) {
        if (Util.isEmpty(data)) {
            return;
        }
        Apps13LifeModuleBean apps13LifeModuleBean = Apps13JsonParse.getWXLifeModuleBean(data);
        if (apps13LifeModuleBean == null){
            return;
        }
        if (!Util.isEmpty(apps13LifeModuleBean.getBack_img())) {
            ImageLoaderUtil.loadingImg(mContext, apps13LifeModuleBean.getBack_img(), apps13_header_bg, R.drawable.apps13_header_top_bg, imgWidth, imgHeight);
        }
        List<LifeModuleBean> lifeModuleBeans = apps13LifeModuleBean.getLifeModuleBeans();
        if (lifeModuleBeans != null && lifeModuleBeans.size() > 0) {
            // Group 0 feeds the two quick entries above the weather box and is then dropped from
            // the list.
            List<ModuleBean> listModule = lifeModuleBeans.get(0).getModules();
            setQuickModules(listModule);//设置天气上方的快捷入口
            lifeModuleBeans.remove(0);
            if (lifeModuleBeans != null && lifeModuleBeans.size() > 0) {
                //加载bean
                lifelist.clear();
                if (appListType) {
                    List<MenuBean> tagsList = apps13LifeModuleBean.getMenuBeans();
                    // The first menu is dropped to match the dropped group 0, so the remaining
                    // menus line up with the remaining groups; they become the tabs and also the
                    // menu row at the head of the list.
                    tagsList.remove(0);
                    initTab(tagsList);
                    LifeModuleBean moduleBean = new LifeModuleBean();
                    moduleBean.setMenuBeanList(tagsList);
                    lifelist.add(moduleBean);
                }
                for (LifeModuleBean bean : lifeModuleBeans) {
                    // Groups without modules get no row.
                    if (bean.getModules() != null && bean.getModules().size() > 0)
                        lifelist.add(bean);
                }
                adapter.clearData();
                adapter.appendData(lifelist);
                // The callback lets the adapter check the tab at a given index; checking it runs
                // onCheckedChangeListener like a tap.
                adapter.setExtraParams(appListType, new Apps13ServiceAdapter.OnCompletionListener() {
                    @Override
                    public void onComplement(int index) {
                        RadioButton radioButton = (RadioButton) tabRadioGroup.getChildAt(index);
                        radioButton.setChecked(true);
                    }
                });
            }
        }
    }

    /**
     * 设置天气上方的快捷入口
     *
     * @param modules
     */
    private void setQuickModules(List<ModuleBean> modules) {
        if (modules == null || modules.size() <= 0) {
            return;
        }
        // 两个固定信息
        setQuickModuleData(modules.get(0), apps13_header_left_view, apps13_header_left_name, apps13_header_left_img);
        if (modules.size() > 1) {
            setQuickModuleData(modules.get(1), apps13_header_right_view, apps13_header_right_name, apps13_header_right_img);
        }
    }


    /**
     * 设置服务数据
     *
     * @param moduleBean
     * @param layout
     * @param tvName
     * @param imgLogo
     */
    private void setQuickModuleData(final ModuleBean moduleBean, LinearLayout layout, TextView tvName, ImageView imgLogo) {
        if (moduleBean == null) return;
        Util.setText(tvName, moduleBean.getName());
        ImageLoaderUtil.loadingImg(mContext, moduleBean.getIcon(), imgLogo, Util.dip2px(33), Util.dip2px(33));
        layout.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                try {
                    Apps13ModuleUtil.addRecentlyService(fdb, moduleBean);
                    EventUtil.getInstance().post("ModAppsStyle13", "service_add_recently", true);
                    MobclickAgent.onEvent(mContext, moduleBean.getModule_id());
                    Go2Util.goTo(mContext, Go2Util.join(moduleBean.getModule_id(), "", null), moduleBean.getOutlink(), "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failure while opening is shown to the user as a toast with the exception
                    // text.
                    CustomToast.showToast(mContext, "goWhich Error : " + e, 100);
                }
            }
        });
    }

    /**
     * 事件监听
     *
     * @param event
     */
    @Override
    public void onEventMainThread(EventBean event) {
        super.onEventMainThread(event);
        if (TextUtils.equals(event.sign, "ModAppsStyle13") && TextUtils.equals(event.action, "service_add_recently")) {
            setRecentlyData();
        } else if (EventUtil.isEvent(event, "scroll_to_top_sign", "scroll_to_top_action")) {
            Integer object = (Integer) event.object;
            if (object == 4) {
                mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
                totalDy = 0;
                apps13_actionbar_bg.setAlpha(0);
                apps13_title.setAlpha(0);
                actionBar.setAlpha(0);
            }
        }
    }

    /**
     * 加入最近服务
     */
    private void setRecentlyData() {
        if (isOpenRecently) {
            List<ModuleBean> moduleBeans = Apps13ModuleUtil.getRecentlyList(fdb);
            if (moduleBeans != null && moduleBeans.size() > 0) {
                serverGridAdapter = new Apps13ServiceGridAdapter(mContext, fdb);
                apps13_header_recently_gv.setAdapter(serverGridAdapter);
                serverGridAdapter.appendData(moduleBeans);
                adapter.notifyDataSetChanged();
                Util.setVisibility(apps13_header_recently_view, View.VISIBLE);
            } else {
                Util.setVisibility(apps13_header_recently_view, View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in getContentView.
        EventUtil.getInstance().unregister(this);
    }

    /**
     * 初始化tab
     */
    private void initTab(List<MenuBean> lists) {
        try {
            if (lists != null && lists.size() > 0) {
                tabRadioGroup.removeAllViews();
                // Set before the first tab is checked below, so that check matches currentTab and
                // does not scroll the list.
                currentTab = lists.get(0).getName();
                int verticalPadding = SizeUtils.dp2px(4.5f);
                int horizontalPadding = SizeUtils.dp2px(6);
                int count = 0;
                int len = lists.size();
                for (int i = 0; i < len; i++) {
                    MenuBean menubean = lists.get(i);
                    scrollTab.add(menubean.getName());
                    RadioButton button = new RadioButton(mContext);
                    button.setTag(count);
                    // A null button drawable removes the radio circle; the state-list background
                    // alone shows which tab is checked.
                    button.setButtonDrawable(null);
                    button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    Drawable drawable = getStateListDrawable(menubean.getLmsz());
                    // An unparsable menu color makes getLayerDrawable throw, and the outer catch
                    // ends the whole tab build at that point.
                    button.setBackgroundDrawable(drawable);
                    button.setGravity(Gravity.CENTER);

                    button.setText(menubean.getName());
                    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    count += menubean.getChildCount() + 1;
                    try {
                        button.setTextColor(mContext.getResources().getColorStateList(R.color.app13_text_menu_tag));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    button.setOnCheckedChangeListener(onCheckedChangeListener);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(Util.dip2px(58), RadioGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = SizeUtils.dp2px(12f);
                    params.topMargin = SizeUtils.dp2px(10f);
                    params.bottomMargin = SizeUtils.dp2px(10f);
                    tabRadioGroup.addView(button, params);
                }
                RadioButton radioButton = (RadioButton) tabRadioGroup.getChildAt(0);
                radioButton.setChecked(true);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 指定位置显示在顶端
     *
     * @param position
     */
    private void moveToPosition(final int position) {
        currentTabIndex = position;
        final int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        final int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        // Only when the list has visible rows; otherwise the call is ignored.
        if (firstItem != -1 && lastItem != -1) {
            apps13_actionbar_bg.setAlpha(1);
            apps13_title.setAlpha(1);
            actionBar.setAlpha(1);
            tabScrollView.setVisibility(View.VISIBLE);
            // Tag position p maps to list position p + 2; the scroll listener subtracts the same 2
            // before calling scrollToTab.
            mLinearLayoutManager.scrollToPositionWithOffset(position + 2, ScreenUtil.getStatusBarHeight((Activity) mContext) + Util.dip2px(95));
        }
    }


    /**
     * 根据列表位置选中对应的tab，并滚动tab栏
     *
     * @param itemPosition
     */
    private void scrollToTab(int itemPosition) {
        int lastTabItem = scrollTab.indexOf(currentTab);
        if (scrollTab != null && scrollTab.size() > 0) {
            int len = scrollTab.size();
            int count = 0;
            // Picks the last tab whose tag is at most itemPosition: with tags 0, 4 and 7, item 5
            // picks index 1, and -1 or any negative item keeps index 0.
            for (int i = 0; i < len; i++) {
                RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(i);
                if (tab.getTag() != null) {
                    int tagPosition = (Integer) tab.getTag();
                    if (itemPosition < tagPosition) {
                        break;
                    }
                    count = i;
                }
            }
            currentTab = scrollTab.get(count);
            int dx = (count - lastTabItem) * getTabWidth();
            RadioButton tab = (RadioButton) tabRadioGroup.getChildAt(count);
            // The shared listener is removed while checking, so this check does not call
            // moveToPosition and scroll the list again.
            tab.setOnCheckedChangeListener(null);
            tab.setChecked(true);
            tab.setOnCheckedChangeListener(onCheckedChangeListener);
            // Moving from tab 1 to tab 3 with a 100px tab width scrolls the strip 200px to the
            // right.
            tabScrollView.smoothScrollBy(dx, 0);
        }
    }

    /**
     * Average tab width is the group width divided by the number of tabs, e.g. 600px / 6 = 100px.
     * It is measured once and then cached, and stays 0 while the group is empty.
     */
    private int getTabWidth() {
        if (tabWidth == 0) {
            if (tabRadioGroup != null && tabRadioGroup.getChildCount() != 0) {
                tabWidth = tabRadioGroup.getWidth() / tabRadioGroup.getChildCount();
            }
        }
        return tabWidth;
    }

    /**
     * Tab选中器
     *
     * @param tabColor
     * @return
     */
    private Drawable getStateListDrawable(String tabColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, getResources().getDrawable(R.drawable.app13_bg_menu_sel));
        drawable.addState(new int[]{}, getLayerDrawable(tabColor));
        return drawable;
    }

    /**
     * 设置多图层背景
     *
     * @return
     */
    private Drawable getLayerDrawable(String tabColor) {
        ShapeDrawable colorLayer = new ShapeDrawable();
        colorLayer.setPadding(0, 0, 0, 0);
        colorLayer.setShape(new RectShape());
        colorLayer.getPaint().setStyle(Paint.Style.FILL);
        // 背景色
        colorLayer.getPaint().setColor(Color.parseColor(tabColor));
        ShapeDrawable whiteLayer = new ShapeDrawable();
        whiteLayer.setPadding(0, 0, 0, 0);
        whiteLayer.setShape(new RectShape());
        whiteLayer.getPaint().setStyle(Paint.Style.FILL);
        whiteLayer.getPaint().setColor(Color.WHITE);
        // 背景色
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorLayer, whiteLayer});
        layerDrawable.setLayerInset(1, 0, Util.dip2px(3), 0, 0);
        return layerDrawable;
    }

    /**
     * Records child heights after each layout so that computeVerticalOffset can give a pixel
     * offset for the scrolled list.
     */
    public static class OffsetLinearLayoutManager extends LinearLayoutManager {
        /**
         * Keys are child indices from the last completed layout; computeVerticalOffset reads them
         * by adapter position.
         */
        private Map<Integer, Integer> heightMap = new HashMap<>();

        public int listHeight = 0;

        public OffsetLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onLayoutCompleted(RecyclerView.State state) {
            super.onLayoutCompleted(state);
            final int childCount = getChildCount();
            listHeight = 0;
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                heightMap.put(i, view.getHeight());
                listHeight = listHeight + view.getHeight();
            }
        }

        /**
         * Offset is the amount the first visible row is scrolled off the top plus the recorded
         * heights of entries before it. If the first visible row is the header at y = -60, the
         * result is 60. If it is position 1 at y = -20 with a 500px entry 0, the result is 520.
         * Any exception, such as a missing view, gives 0.
         */
        public int computeVerticalOffset() {
            if (getChildCount() == 0) {
                return 0;
            }
            int ret = 0;
            try {
                int firstPosition = findFirstVisibleItemPosition();
                View firstView = findViewByPosition(firstPosition);
                int top = (int) firstView.getY();
                ret = -top;
                for (int i = 0; i < firstPosition; i++) {
                    ret = ret + (heightMap.get(i) == null ? 0 : heightMap.get(i));
                }
            } catch (Exception e) {
                ret = 0;
            }

            return ret;
        }
    }

    /**
     * Returns false to the base fragment, which pairs with the transparent custom bar drawn over
     * the top of the list.
     */
    @Override
    protected boolean isBelowActionBar() {
        return false;
    }
}
