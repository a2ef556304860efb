/*
 * Binds a chart screen's views to a ChartViewModel. showAllFlow switches the chart, header and
 * footer against the filter frame, three LiveData flags color three tab rows and their indicators,
 * and selectedTab drives the TabLayout in both directions. Changes arrive through onFieldChange()
 * and setViewModel(), which set bits in mDirtyFlags and request a rebind. executeBindings() then
 * takes those bits under the lock and refreshes only the views whose masks match. Clicks on the
 * tab rows and the clear button return through onClick() with each ClickHandler's fixed id, and
 * tabChangeListener writes a TabLayout selection back into selectedTab.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.mellabex.costtrack.android.BR;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binding for the balance summary screen. Which views are refreshed depends on bits in
 * mDirtyFlags; executeBindings() applies them and clears them.
 */
public class BalanceSummaryBinding extends LineChartBinding implements ClickHandler.ClickCallback {
  /**
   * Maps the toolbar's view id to slot 16 of the array built by mapBindings. The entry is added in
   * the static block at the end of the class.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * This is the reverse half of the selectedTab bind. It copies the TabLayout's selected position
   * into model.selectedTab, and does nothing when the model or that property is null.
   */
  public final InverseBindingListener tabChangeListener = new InverseBindingListener() {
    @Override
    public final void onChange() {
      BalanceSummaryBinding binding = BalanceSummaryBinding.this;
      TabLayout layout = binding.tabLayout;
      // Throws if the tabLayout field is null. Otherwise the step only reads the current
      // selection.
      Intrinsics.checkNotNullParameter(layout, "tabLayout");
      // With no tab selected, TabLayout reports -1, and that value is stored unchanged.
      int position = layout.getSelectedTabPosition();
      ChartViewModel model = binding.viewModel;
      boolean selectedTabNotNull = false;
      boolean viewModelNotNull;
      if (model != null) {
        viewModelNotNull = true;
      } else {
        viewModelNotNull = false;
      }

      if (viewModelNotNull) {
        NullCheckedProperty<Integer> selectedTab = model.selectedTab;
        if (selectedTab != null) {
          selectedTabNotNull = true;
        }

        if (selectedTabNotNull) {
          selectedTab.setValue(position);
        }
      }

    }
  };
  /**
   * Bits: 0x1 showAllFlow, 0x2 firstTabVisible, 0x4 selectedTab, 0x8 thirdTabVisible, 0x10
   * secondTabVisible, 0x20 a new view model, 0x40 the initial full bind. Every mask used in executeBindings()
   * includes 0x20 and 0x40, so a new model or the first bind refreshes every view that depends on
   * that mask.
   */
  public long mDirtyFlags = -1L;
  /**
   * Views are cast from fixed slots of the mapBindings array. Slots 2 to 10 hold the three tab
   * rows, each stored as row, indicator and text in that order. For example, the third tab is 8, 9
   * and 10.
   */
  public final TextView thirdTabText;
  public final TabLayout tabLayout;
  public final ImageView clearEventsButton;
  public final FrameLayout filterFrame;
  public final LinearLayout firstTab;
  public final View firstTabIndicator;
  public final TextView firstTabText;
  public final LinearLayout secondTab;
  public final View secondTabIndicator;
  public final TextView secondTabText;
  public final LinearLayout thirdTab;
  public final View thirdTabIndicator;
  /**
   * Each handler calls back onClick() with its fixed id. They are created once here and attached
   * only on a pass that has 0x40 set.
   */
  public final ClickHandler clearEventsListener;
  public final ClickHandler secondTabListener;
  public final ClickHandler thirdTabListener;
  public final ClickHandler firstTabListener;

  public BalanceSummaryBinding(View view, DataBindingComponent component) {
    // mapBindings collects 17 views, slots 0 to 16, from the tagged layout and from sViewsWithIds.
    // The private constructor then casts each slot to its view type.
    this(view, component, ViewDataBinding.mapBindings(component, view, 17, null, sViewsWithIds));
  }

  private BalanceSummaryBinding(View view, DataBindingComponent component, Object[] bindings) {
    // Slots 14, 1 and 11 go to the LineChartBinding constructor. The chart, headerLayout and
    // footerLayout fields seen below have their tags reset here like every other bound view.
    super(component, view, (LineChart) bindings[14], (LinearLayout) bindings[1], (LinearLayout) bindings[11]);
    Toolbar toolbar = (Toolbar) bindings[16];
    this.chart.setTag(null);
    this.headerLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.thirdTabText = (TextView) bindings[10];
    this.thirdTabText.setTag(null);
    this.tabLayout = (TabLayout) bindings[12];
    this.tabLayout.setTag(null);
    this.clearEventsButton = (ImageView) bindings[13];
    this.clearEventsButton.setTag(null);
    this.filterFrame = (FrameLayout) bindings[15];
    this.filterFrame.setTag(null);
    this.firstTab = (LinearLayout) bindings[2];
    this.firstTab.setTag(null);
    this.firstTabIndicator = (View) bindings[3];
    this.firstTabIndicator.setTag(null);
    this.firstTabText = (TextView) bindings[4];
    this.firstTabText.setTag(null);
    this.secondTab = (LinearLayout) bindings[5];
    this.secondTab.setTag(null);
    this.secondTabIndicator = (View) bindings[6];
    this.secondTabIndicator.setTag(null);
    this.secondTabText = (TextView) bindings[7];
    this.secondTabText.setTag(null);
    this.thirdTab = (LinearLayout) bindings[8];
    this.thirdTab.setTag(null);
    this.thirdTabIndicator = (View) bindings[9];
    this.thirdTabIndicator.setTag(null);
    this.footerLayout.setTag(null);
    // Registers this binding on the root view, so the binding can be found from that view.
    setRootTag(view);
    // The ids 1 to 4 must match the branches in onClick. For example, 1 toggles tab 0 and 4 goes
    // to events.
    this.clearEventsListener = new ClickHandler(this, 4);
    this.secondTabListener = new ClickHandler(this, 2);
    this.thirdTabListener = new ClickHandler(this, 3);
    this.firstTabListener = new ClickHandler(this, 1);
    synchronized(this) {
      // Setting only 0x40 is enough for the first pass, because 0x40 is part of every mask in executeBindings().
      // It is also the only bit that attaches the click and tab listeners.
      this.mDirtyFlags = 64L;
    }

    // Schedules the first executeBindings() pass. That pass sees 0x40, so it fills every view and
    // attaches every listener.
    this.requestRebind();
  }

  /**
   * Works in two phases. First it computes each value only when its mask is dirty, registering the
   * matching LiveData along the way. Then it writes to the views under the same masks. Because
   * each write block shares its mask with the block that computed its value, a default 0 or false
   * is never written to a view.
   */
  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.mDirtyFlags;
      // Flags are taken and zeroed inside the lock. A change that arrives during this pass
      // therefore sets fresh bits that survive for the next pass, instead of being wiped by this
      // one.
      this.mDirtyFlags = 0L;
    }

    ChartViewModel model = this.viewModel;
    boolean chartVisible;
    boolean filterVisible;
    int firstTabIndicatorColor;
    int firstTabTextColor;
    int selectedTabPosition;
    int thirdTabIndicatorColor;
    int thirdTabTextColor;
    int secondTabTextColor;
    int secondTabIndicatorColor;
    // 0x7f is the union of all seven bits. With none of them set, every value keeps its default
    // and no view is touched.
    if ((0x7fL & dirtyFlags) != 0L) {
      if ((dirtyFlags & 0x61L) != 0L) {
        NullCheckedProperty<Boolean> showAllFlow;
        if (model != null) {
          showAllFlow = model.showAllFlow;
        } else {
          showAllFlow = null;
        }

        // The first argument must match the localFieldId branch in onFieldChange(), which maps it back to its
        // dirty bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4, 3 gives 0x8 and 4 gives 0x10.
        this.updateLiveDataRegistration(0, showAllFlow);
        // safeUnbox turns a null into false, so a null model or an unset showAllFlow gives
        // chartVisible false and filterVisible true. For example, a value of true gives chart,
        // header and footer true and filter false.
        chartVisible = ViewDataBinding.safeUnbox(showAllFlow != null ? showAllFlow.getValue() : null);
        filterVisible = ViewDataBinding.safeUnbox(!chartVisible);
      } else {
        chartVisible = false;
        filterVisible = false;
      }

      // Fires for 0x2 (firstTabVisible), 0x20 or 0x40.
      long firstTabFlags = dirtyFlags & 0x62L;
      if (firstTabFlags != 0L) {
        LiveData firstTabVisible;
        if (model != null) {
          firstTabVisible = model.firstTabVisible;
        } else {
          firstTabVisible = null;
        }

        this.updateLiveDataRegistration(1, firstTabVisible);
        // A null LiveData or a null value counts as inactive, so the tab falls back to
        // currencyCodeColor.
        boolean firstTabActive = ViewDataBinding.safeUnbox(firstTabVisible != null ? (Boolean) firstTabVisible.getValue() : null);
        if (firstTabFlags != 0L) {
          long flags;
          long extraFlag;
          if (firstTabActive) {
            flags = dirtyFlags | 0x10000L;
            extraFlag = 262144L;
          } else {
            flags = dirtyFlags | 0x8000L;
            extraFlag = 131072L;
          }

          dirtyFlags = flags | extraFlag;
        }

        View indicator = this.firstTabIndicator;
        // Active uses incomeColor for both the indicator and the text, and inactive uses
        // currencyCodeColor. Each color is resolved through the view it will be applied to.
        firstTabIndicatorColor = firstTabActive ? ViewDataBinding.getColorFromResource(indicator, com.mellabex.costtrack.android.R.color.incomeColor)
            : ViewDataBinding.getColorFromResource(indicator, com.mellabex.costtrack.android.R.color.currencyCodeColor);
        firstTabTextColor = firstTabActive ? ViewDataBinding.getColorFromResource(this.firstTabText, com.mellabex.costtrack.android.R.color.incomeColor)
            : ViewDataBinding.getColorFromResource(this.firstTabText, com.mellabex.costtrack.android.R.color.currencyCodeColor);
      } else {
        firstTabTextColor = 0;
        firstTabIndicatorColor = 0;
      }

      if ((dirtyFlags & 0x64L) != 0L) {
        NullCheckedProperty<Integer> selectedTab;
        if (model != null) {
          selectedTab = model.selectedTab;
        } else {
          selectedTab = null;
        }

        this.updateLiveDataRegistration(2, selectedTab);
        // A null property or a null value gives position 0.
        selectedTabPosition = ViewDataBinding.safeUnbox(selectedTab != null ? selectedTab.getValue() : null);
      } else {
        selectedTabPosition = 0;
      }

      long thirdTabFlags = dirtyFlags & 0x68L;
      if (thirdTabFlags != 0L) {
        LiveData thirdTabVisible;
        if (model != null) {
          thirdTabVisible = model.thirdTabVisible;
        } else {
          thirdTabVisible = null;
        }

        this.updateLiveDataRegistration(3, thirdTabVisible);
        boolean thirdTabActive = ViewDataBinding.safeUnbox(thirdTabVisible != null ? (Boolean) thirdTabVisible.getValue() : null);
        if (thirdTabFlags != 0L) {
          long flags;
          long extraFlag;
          if (thirdTabActive) {
            flags = dirtyFlags | 0x100L;
            extraFlag = 4096L;
          } else {
            flags = dirtyFlags | 0x80L;
            extraFlag = 2048L;
          }

          dirtyFlags = flags | extraFlag;
        }

        View indicator = this.thirdTabIndicator;
        // The third tab's active color is colorTotalBalance. Inactive is currencyCodeColor, as for
        // the other tabs.
        thirdTabIndicatorColor = thirdTabActive ? ViewDataBinding.getColorFromResource(indicator, com.mellabex.costtrack.android.R.color.colorTotalBalance)
            : ViewDataBinding.getColorFromResource(indicator, com.mellabex.costtrack.android.R.color.currencyCodeColor);
        thirdTabTextColor = thirdTabActive ? ViewDataBinding.getColorFromResource(this.thirdTabText, com.mellabex.costtrack.android.R.color.colorTotalBalance)
            : ViewDataBinding.getColorFromResource(this.thirdTabText, com.mellabex.costtrack.android.R.color.currencyCodeColor);
      } else {
        thirdTabTextColor = 0;
        thirdTabIndicatorColor = 0;
      }

      long secondTabFlags = dirtyFlags & 0x70L;
      if (secondTabFlags != 0L) {
        LiveData secondTabVisible;
        if (model != null) {
          secondTabVisible = model.secondTabVisible;
        } else {
          secondTabVisible = null;
        }

        this.updateLiveDataRegistration(4, secondTabVisible);
        boolean secondTabActive = ViewDataBinding.safeUnbox(secondTabVisible != null ? (Boolean) secondTabVisible.getValue() : null);
        if (secondTabFlags != 0L) {
          long flags;
          long extraFlag;
          if (secondTabActive) {
            flags = dirtyFlags | 0x400L;
            extraFlag = 16384L;
          } else {
            flags = dirtyFlags | 0x200L;
            extraFlag = 8192L;
          }

          dirtyFlags = flags | extraFlag;
        }

        TextView text = this.secondTabText;
        // The second tab's active color is expenseColor for both its text and its indicator.
        secondTabTextColor = secondTabActive ? ViewDataBinding.getColorFromResource(text, com.mellabex.costtrack.android.R.color.expenseColor)
            : ViewDataBinding.getColorFromResource(text, com.mellabex.costtrack.android.R.color.currencyCodeColor);
        secondTabIndicatorColor = secondTabActive ? ViewDataBinding.getColorFromResource(this.secondTabIndicator, com.mellabex.costtrack.android.R.color.expenseColor)
            : ViewDataBinding.getColorFromResource(this.secondTabIndicator, com.mellabex.costtrack.android.R.color.currencyCodeColor);
      } else {
        secondTabIndicatorColor = 0;
        secondTabTextColor = 0;
      }
    } else {
      chartVisible = false;
      filterVisible = false;
      firstTabTextColor = 0;
      thirdTabTextColor = 0;
      thirdTabIndicatorColor = 0;
      firstTabIndicatorColor = 0;
      selectedTabPosition = 0;
      secondTabIndicatorColor = 0;
      secondTabTextColor = 0;
    }

    // Chart, header and footer all receive chartVisible, while the filter frame always receives
    // the opposite value.
    if ((dirtyFlags & 0x61L) != 0L) {
      AndroidUtils.setViewVisible(this.chart, chartVisible);
      AndroidUtils.setViewVisible(this.headerLayout, chartVisible);
      AndroidUtils.setViewVisible(this.filterFrame, filterVisible);
      AndroidUtils.setViewVisible(this.footerLayout, chartVisible);
    }

    if ((0x68L & dirtyFlags) != 0L) {
      this.thirdTabText.setTextColor(thirdTabTextColor);
      // Builds a new ColorDrawable on each refresh rather than recoloring the existing background.
      this.thirdTabIndicator.setBackground(new ColorDrawable(thirdTabIndicatorColor));
    }

    if ((0x64L & dirtyFlags) != 0L) {
      // Runs on 0x4 as well as on a new model or the first bind, so a selectedTab change,
      // including one written by tabChangeListener, is pushed back to the TabLayout.
      TabLayoutBindingAdapter.setSelectedTab(this.tabLayout, selectedTabPosition);
    }

    // A new model alone (0x20) leaves the listeners in place. That is enough because every handler
    // reads this.viewModel at the moment of the click.
    if ((0x40L & dirtyFlags) != 0L) {
      TabLayoutBindingAdapter.setListeners(this.tabLayout, this.tabChangeListener);
      this.clearEventsButton.setOnClickListener(this.clearEventsListener);
      this.firstTab.setOnClickListener(this.firstTabListener);
      this.secondTab.setOnClickListener(this.secondTabListener);
      this.thirdTab.setOnClickListener(this.thirdTabListener);
    }

    if ((0x62L & dirtyFlags) != 0L) {
      this.firstTabIndicator.setBackground(new ColorDrawable(firstTabIndicatorColor));
      this.firstTabText.setTextColor(firstTabTextColor);
    }

    if ((dirtyFlags & 0x70L) != 0L) {
      this.secondTabIndicator.setBackground(new ColorDrawable(secondTabIndicatorColor));
      this.secondTabText.setTextColor(secondTabTextColor);
    }

  }

  @Override
  public final boolean hasPendingBindings() {
    // Any set bit counts as pending, including the 0x40 set by the constructor or by
    // invalidateAll().
    boolean pending = false;

    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        pending = true;
      }

      return pending;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 64L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    if (variableId == BR.viewModel) {
      setViewModel((ChartViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public final void onClick(int sourceId) {
    // Ids 1, 2 and 3 toggle tabs 0, 1 and 2. Id 4 passes null to events. A null view model makes
    // every click do nothing.
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId != 3) {
          if (sourceId == 4) {
            ChartViewModel model = this.viewModel;
            boolean viewModelNotNull = false;
            if (model != null) {
              viewModelNotNull = true;
            }

            if (viewModelNotNull) {
              model.events.setValue(null);
            }
          }
        } else {
          ChartViewModel model = this.viewModel;
          boolean viewModelNotNull = false;
          if (model != null) {
            viewModelNotNull = true;
          }

          if (viewModelNotNull) {
            model.toggleTab(2);
          }
        }
      } else {
        ChartViewModel model = this.viewModel;
        boolean viewModelNotNull = false;
        if (model != null) {
          viewModelNotNull = true;
        }

        if (viewModelNotNull) {
          model.toggleTab(1);
        }
      }
    } else {
      ChartViewModel model = this.viewModel;
      boolean viewModelNotNull = false;
      if (model != null) {
        viewModelNotNull = true;
      }

      if (viewModelNotNull) {
        model.toggleTab(0);
      }
    }

  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          if (localFieldId != 3) {
            if (localFieldId != 4) {
              return false;
            }

            LiveData secondTabVisible = (LiveData) object;
            return this.onExpenseChanged(fieldId);
          }

          LiveData thirdTabVisible = (LiveData) object;
          return this.onTotalBalanceChanged(fieldId);
        }

        NullCheckedProperty selectedTab = (NullCheckedProperty) object;
        return this.onTabPositionChanged(fieldId);
      }

      LiveData firstTabVisible = (LiveData) object;
      return this.onIncomeChanged(fieldId);
    }

    NullCheckedProperty showAllFlow = (NullCheckedProperty) object;
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 1L;
        changed = true;
      }
    }

    return changed;
  }

  @Override
  public final void setViewModel(ChartViewModel model) {
    this.viewModel = model;
    synchronized(this) {
      this.mDirtyFlags |= 32L;
    }

    this.notifyPropertyChanged(BR.viewModel);
    this.requestRebind();
  }

  /**
   * Handles slot 4, the secondTabVisible LiveData. The lock keeps the bit from racing with
   * executeBindings() taking the flags.
   */
  public final boolean onExpenseChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 16L;
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Handles slot 1, the firstTabVisible LiveData, under the same lock.
   */
  public final boolean onIncomeChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 2L;
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Handles slot 2, the selectedTab property, which feeds the TabLayout selection.
   */
  public final boolean onTabPositionChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 4L;
        return true;
      }
    } else {
      return false;
    }
  }

  /**
   * Handles slot 3, the thirdTabVisible LiveData.
   */
  public final boolean onTotalBalanceChanged(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.mDirtyFlags |= 8L;
        return true;
      }
    } else {
      return false;
    }
  }

  static {
    // Lets mapBindings find the toolbar by id and place it in slot 16.
    sViewsWithIds.put(com.mellabex.costtrack.android.R.id.toolbar, 16);
  }
}
