/*
 * Gives typed access to the views of the fragment_home layout so callers need no repeated id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * every required id below that root in a fixed order, and only then calls the private constructor,
 * so a finished instance has every field set. If an id is absent, bind stops at the first missing
 * one and throws with that resource's name instead of returning a partial object. The fields are
 * final and never reassigned, so each binding stays tied to the one view tree it was made from.
 */
package com.ralbeno.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ralbeno.android.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to RelativeLayout before storing it, and
   * getRoot returns it with that narrowed type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public view field below are assigned once from the view bind found under
   * the matching id. Each is non-null for the life of the binding and lies inside the same tree as
   * rootView.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final Banner bannerGongkaike;

  @NonNull
  public final Banner bannerIntroductoryCourse;

  @NonNull
  public final Banner bannerToday;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final RectangleIndicator indicatorGongkaike;

  @NonNull
  public final RectangleIndicator indicatorIntroductoryCourse;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout ll1v1;

  @NonNull
  public final RelativeLayout llBanner;

  @NonNull
  public final LinearLayout llGongkaike;

  @NonNull
  public final LinearLayout llIntroductoryCourse;

  @NonNull
  public final LinearLayout llLoginTips;

  @NonNull
  public final RLinearLayout llSearch;

  @NonNull
  public final LinearLayout llSkc;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llYuanxiao;

  @NonNull
  public final PageRefreshLayout refresh;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBaodian;

  @NonNull
  public final TextView tvCountDay;

  @NonNull
  public final TextView tvCountNum;

  @NonNull
  public final TextView tvCountStr;

  @NonNull
  public final TextView tvCountText;

  @NonNull
  public final TextView tvCourseSize;

  @NonNull
  public final TextView tvGongkaike;

  @NonNull
  public final RTextView tvLogin;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSearchHint;

  @NonNull
  public final TextView tvTimetable;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final TextView tvXinshou;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  /**
   * Private so that only bind can create an instance. bind calls it only after every lookup has
   * returned a view, and the constructor just stores the references without checking them again.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull Banner bannerGongkaike, @NonNull Banner bannerIntroductoryCourse,
      @NonNull Banner bannerToday, @NonNull RectangleIndicator indicator,
      @NonNull RectangleIndicator indicatorGongkaike,
      @NonNull RectangleIndicator indicatorIntroductoryCourse, @NonNull ImageView ivLogo,
      @NonNull LinearLayout ll1v1, @NonNull RelativeLayout llBanner,
      @NonNull LinearLayout llGongkaike, @NonNull LinearLayout llIntroductoryCourse,
      @NonNull LinearLayout llLoginTips, @NonNull RLinearLayout llSearch,
      @NonNull LinearLayout llSkc, @NonNull LinearLayout llTop, @NonNull LinearLayout llYuanxiao,
      @NonNull PageRefreshLayout refresh, @NonNull RelativeLayout rlTop,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBaodian, @NonNull TextView tvCountDay,
      @NonNull TextView tvCountNum, @NonNull TextView tvCountStr, @NonNull TextView tvCountText,
      @NonNull TextView tvCourseSize, @NonNull TextView tvGongkaike, @NonNull RTextView tvLogin,
      @NonNull TextView tvMore, @NonNull TextView tvSearchHint, @NonNull TextView tvTimetable,
      @NonNull TextView tvWord, @NonNull TextView tvXinshou, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerGongkaike = bannerGongkaike;
    this.bannerIntroductoryCourse = bannerIntroductoryCourse;
    this.bannerToday = bannerToday;
    this.indicator = indicator;
    this.indicatorGongkaike = indicatorGongkaike;
    this.indicatorIntroductoryCourse = indicatorIntroductoryCourse;
    this.ivLogo = ivLogo;
    this.ll1v1 = ll1v1;
    this.llBanner = llBanner;
    this.llGongkaike = llGongkaike;
    this.llIntroductoryCourse = llIntroductoryCourse;
    this.llLoginTips = llLoginTips;
    this.llSearch = llSearch;
    this.llSkc = llSkc;
    this.llTop = llTop;
    this.llYuanxiao = llYuanxiao;
    this.refresh = refresh;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvBaodian = tvBaodian;
    this.tvCountDay = tvCountDay;
    this.tvCountNum = tvCountNum;
    this.tvCountStr = tvCountStr;
    this.tvCountText = tvCountText;
    this.tvCourseSize = tvCourseSize;
    this.tvGongkaike = tvGongkaike;
    this.tvLogin = tvLogin;
    this.tvMore = tvMore;
    this.tvSearchHint = tvSearchHint;
    this.tvTimetable = tvTimetable;
    this.tvWord = tvWord;
    this.tvXinshou = tvXinshou;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view object bind received, now typed as RelativeLayout; every public field
    // is a descendant of it.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout_ attributes get no parent to
    // resolve against. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself, not parent.
    // Passing parent still lets the inflater build layout params for the root, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing or has the wrong class, bind throws here, possibly after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first one missing.
    int id;
    // Each break leaves this labeled block and falls through to the error code after it; the only
    // normal exit is the return at the end of the block.
    missingId: {
      // Lookups run in this fixed order. If several views are absent, the exception names
      // whichever comes first here; for example, banner is reported before banner_today.
      id = R.id.banner;
      // The class a view must have comes from the local variable's type, because the result is
      // cast on assignment. A view of another class under this id throws ClassCastException here
      // instead of being reported as missing.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_gongkaike;
      Banner bannerGongkaike = ViewBindings.findChildViewById(rootView, id);
      if (bannerGongkaike == null) {
        break missingId;
      }

      id = R.id.banner_introductory_course;
      Banner bannerIntroductoryCourse = ViewBindings.findChildViewById(rootView, id);
      if (bannerIntroductoryCourse == null) {
        break missingId;
      }

      id = R.id.banner_today;
      Banner bannerToday = ViewBindings.findChildViewById(rootView, id);
      if (bannerToday == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_gongkaike;
      RectangleIndicator indicatorGongkaike = ViewBindings.findChildViewById(rootView, id);
      if (indicatorGongkaike == null) {
        break missingId;
      }

      id = R.id.indicator_introductory_course;
      RectangleIndicator indicatorIntroductoryCourse = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIntroductoryCourse == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_1v1;
      LinearLayout ll1v1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1v1 == null) {
        break missingId;
      }

      id = R.id.ll_banner;
      // Because of the declared type here, the view under ll_banner must be a RelativeLayout,
      // unlike the LinearLayout expected for most other ll_ ids.
      RelativeLayout llBanner = ViewBindings.findChildViewById(rootView, id);
      if (llBanner == null) {
        break missingId;
      }

      id = R.id.ll_gongkaike;
      LinearLayout llGongkaike = ViewBindings.findChildViewById(rootView, id);
      if (llGongkaike == null) {
        break missingId;
      }

      id = R.id.ll_introductory_course;
      LinearLayout llIntroductoryCourse = ViewBindings.findChildViewById(rootView, id);
      if (llIntroductoryCourse == null) {
        break missingId;
      }

      id = R.id.ll_login_tips;
      LinearLayout llLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (llLoginTips == null) {
        break missingId;
      }

      id = R.id.ll_search;
      // The view under ll_search must be an RLinearLayout, not a plain LinearLayout, or the
      // assignment cast fails.
      RLinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_skc;
      LinearLayout llSkc = ViewBindings.findChildViewById(rootView, id);
      if (llSkc == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_yuanxiao;
      LinearLayout llYuanxiao = ViewBindings.findChildViewById(rootView, id);
      if (llYuanxiao == null) {
        break missingId;
      }

      id = R.id.refresh;
      PageRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_baodian;
      TextView tvBaodian = ViewBindings.findChildViewById(rootView, id);
      if (tvBaodian == null) {
        break missingId;
      }

      id = R.id.tv_count_day;
      TextView tvCountDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDay == null) {
        break missingId;
      }

      id = R.id.tv_count_num;
      TextView tvCountNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCountNum == null) {
        break missingId;
      }

      id = R.id.tv_count_str;
      TextView tvCountStr = ViewBindings.findChildViewById(rootView, id);
      if (tvCountStr == null) {
        break missingId;
      }

      id = R.id.tv_count_text;
      TextView tvCountText = ViewBindings.findChildViewById(rootView, id);
      if (tvCountText == null) {
        break missingId;
      }

      id = R.id.tv_course_size;
      TextView tvCourseSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCourseSize == null) {
        break missingId;
      }

      id = R.id.tv_gongkaike;
      TextView tvGongkaike = ViewBindings.findChildViewById(rootView, id);
      if (tvGongkaike == null) {
        break missingId;
      }

      id = R.id.tv_login;
      // Likewise, the view under tv_login must be an RTextView rather than a plain TextView.
      RTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_timetable;
      TextView tvTimetable = ViewBindings.findChildViewById(rootView, id);
      if (tvTimetable == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.tv_xinshou;
      TextView tvXinshou = ViewBindings.findChildViewById(rootView, id);
      if (tvXinshou == null) {
        break missingId;
      }

      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast last, so a root
      // that is not a RelativeLayout throws ClassCastException even though all its children were
      // found.
      return new FragmentHomeBinding((RelativeLayout) rootView, banner, bannerGongkaike,
          bannerIntroductoryCourse, bannerToday, indicator, indicatorGongkaike,
          indicatorIntroductoryCourse, ivLogo, ll1v1, llBanner, llGongkaike, llIntroductoryCourse,
          llLoginTips, llSearch, llSkc, llTop, llYuanxiao, refresh, rlTop, tabLayout, tvBaodian,
          tvCountDay, tvCountNum, tvCountStr, tvCountText, tvCourseSize, tvGongkaike, tvLogin,
          tvMore, tvSearchHint, tvTimetable, tvWord, tvXinshou, viewSwitcher);
    }
    // getResourceName turns the failing id into a package:type/entry string; when tv_word was the
    // first missing view, the name ends in id/tv_word.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message is the fixed prefix plus
    // that resource name, so the id the layout lacks is visible in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
