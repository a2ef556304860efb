/*
 * Feeds a RecyclerView with a sheet's records grouped into collapsible date, category and place
 * sections, followed by an optional initial-balance footer row. The adapter holds a RecordsPage
 * built from section and record pairs; item count, view type and binding all read its rows list,
 * and any position past those rows is the footer. onCreateViewHolder picks a holder per view type
 * and gives each section holder a toggle listener and a record-lookup function built with the
 * adapter itself. Record holders get the view model and the click callbacks instead. Toggling a
 * section notifies the list of the affected range and then replaces the page with a new one built
 * from the same sections.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecordsAdapter extends RecyclerView.Adapter {
  // Width of the sheets info label, measured once on the first draw and shared by all holders
  public static float sheetsInfoWidth;
  /**
   * Read only when a record holder is created, so a listener assigned later does not reach holders
   * that already exist.
   */
  public Function2<? super View, ? super RecordItem, Unit> onItemClickListener;
  public Function2<? super Integer, ? super RecordItem, Boolean> onItemLongClickListener;
  public Function1<? super RecordItem, Unit> onSectionToggleListener;
  public final SheetRecordsViewModel viewModel;
  /**
   * Replaced as a whole rather than edited: setSections and toggleSection each build a new
   * RecordsPage.
   */
  public RecordsPage page;

  public RecordsAdapter(SheetRecordsViewModel vm) {
    this.viewModel = vm;
    // Starts with no sections and no footer, so getItemCount is 0 until setSections is called.
    this.page = new RecordsPage(EmptyList.INSTANCE, null);
  }

  // Records of a section, including the records of its child sections
  public static final List collectRows(RecordsAdapter adapter, Section section) {
    RecordsPage currentPage = adapter.page;
    Pair entry = currentPage.entryOf(section);
    List empty = EmptyList.INSTANCE;
    List list = null;
    if (entry != null) {
      Collection ownRecords = (Collection) entry.getSecond();
      Section entrySection = (Section) entry.getFirst();
      Section.CategorySection categorySection;
      // Only category sections can have children; date and place sections just contribute their
      // own records.
      if (entrySection instanceof Section.CategorySection) {
        categorySection = (Section.CategorySection) entrySection;
      } else {
        categorySection = null;
      }
      if (categorySection != null) {
        List children = categorySection.children;
        if (children != null) {
          Iterable iterable = (Iterable) children;
          // Each child entry pairs a section with its records; only the record lists are kept and
          // then flattened.
          ArrayList childRecords = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
          for (Pair child : (Iterable<Pair>) iterable) {
            childRecords.add((List) child.getSecond());
          }
          list = CollectionsKt.flatten(childRecords);
        }
      }
      if (list == null) {
        list = empty;
      }
      list = CollectionsKt.plus((Iterable) list, ownRecords);
    }
    return list != null ? list : empty;
  }

  /**
   * Works out how many rows the section covers, tells the RecyclerView to remove or insert all of
   * them except the header, then flips the expanded flag.
   */
  public static final void toggleSection(RecordsAdapter adapter, Section section) {
    RecordsPage currentPage = adapter.page;
    ArrayList rows = currentPage.rows;
    // Position of the section header among the flattened rows; rows below it are the ones added or
    // removed.
    int index = rows.indexOf(section);
    RecordsPage entryPage = adapter.page;
    Pair entry = entryPage.entryOf(section);
    int count = 0;
    if (entry != null) {
      Object entrySection = entry.getFirst();
      Section.CategorySection categorySection;
      if (entrySection instanceof Section.CategorySection) {
        categorySection = (Section.CategorySection) entrySection;
      } else {
        categorySection = null;
      }
      if (categorySection != null) {
        List children = categorySection.children;
        if (children != null) {
          Iterable iterable = (Iterable) children;
          int size = CollectionsKt.collectionSizeOrDefault(iterable, 10);
          ArrayList<Integer> childCounts = new ArrayList<>(size);
          for (Pair child : (Iterable<Pair>) iterable) {
            // An expanded child takes its header plus one row per record; a collapsed child takes
            // its header only.
            childCounts.add(Integer.valueOf(((Section) child.getFirst()).expanded ? ((List) child.getSecond()).size() + 1 : 1));
          }
          count = CollectionsKt.sumOfInt(childCounts);
        }
      }
      // Adds the section's own records and its header. Example: 3 own records, one expanded child
      // with 2 records (3 rows) and one collapsed child (1 row) gives 3 + 4 + 1 = 8, so 7 rows
      // change below the header.
      count = ((List) entry.getSecond()).size() + count + 1;
    }

    // The header is rebound so its expand icon follows the new state.
    adapter.notifyItemChanged(index);
    // The flag still holds the old state here: expanded means the rows are being hidden.
    if (section.expanded) {
      adapter.notifyItemRangeRemoved(index + 1, count - 1);
    } else {
      adapter.notifyItemRangeInserted(index + 1, count - 1);
    }

    section.expanded = !section.expanded;
    // A new page is built from the same sections after the flag flips, with the same footer
    // carried over.
    RecordsPage oldPage = adapter.page;
    List<Pair<Section, List<Record>>> sections = oldPage.sections;
    RecordsDiffConfig footer = oldPage.footer;
    adapter.page = new RecordsPage(sections, footer);
  }

  // Shows the sections of the chosen tab; the footer row stays as it is
  public final void setSections(List<Pair<Section, List<Record>>> sections) {
    this.page = new RecordsPage(sections, this.page.footer);
    // A full refresh, since the whole row set can differ from the previous tab.
    notifyDataSetChanged();
  }

  @Override
  public final int getItemCount() {
    RecordsPage currentPage = this.page;
    // One extra row for the footer, only when a footer is set.
    return currentPage.rows.size() + (currentPage.footer != null ? 1 : 0);
  }

  @Override
  public final int getItemViewType(int position) {
    RecordsPage currentPage = this.page;
    Number number = position;
    int intValue = number.intValue();
    ArrayList rows = currentPage.rows;
    // Positions at or past the end of rows fall through to the footer type.
    if ((intValue < rows.size() ? 1 : 0) == 0) {
      number = null;
    }
    int viewType;
    if (number != null) {
      Object row = rows.get(number.intValue());
      // The section subclass picks the layout; any row that is not one of the three section types
      // is a record item.
      viewType = row instanceof Section.DateSection ? R.id.records_list_type_section_date
              : row instanceof Section.CategorySection ? R.id.records_list_type_section_category
              : row instanceof Section.PlaceSection ? R.id.records_list_type_section_place : R.id.records_list_type_item;
    } else {
      viewType = R.id.records_list_type_footer;
    }
    return viewType;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    RecordViewHolder holder = (RecordViewHolder) viewHolder;
    RecordsPage currentPage = this.page;
    Number number = position;
    int intValue = number.intValue();
    ArrayList rows = currentPage.rows;
    // As in getItemViewType, a position past the rows binds the footer.
    if ((intValue < rows.size() ? 1 : 0) == 0) {
      number = null;
    }
    Object row;
    // A null row also falls back to the footer; when the footer is null as well, the holder is
    // left unbound.
    if (number == null || (row = rows.get(number.intValue())) == null) {
      row = currentPage.footer;
    }
    if (row != null) {
      holder.bind(row);
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    SheetRecordsViewModel vm = this.viewModel;
    RecordViewHolder holder;
    switch (i) {
      // The callbacks are passed in the order the ItemViewHolder constructor declares, so the
      // long-click listener lands in onMenuAction and the section toggle listener in
      // onThumbnailClick.
      case R.id.records_list_type_item: {
        SheetRecordsViewModel itemViewModel = this.viewModel;
        Function2<? super View, ? super RecordItem, Unit> onItemClick = this.onItemClickListener;
        Function2<? super Integer, ? super RecordItem, Boolean> onItemLongClick = this.onItemLongClickListener;
        Function1<? super RecordItem, Unit> onSectionToggle = this.onSectionToggleListener;
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record, viewGroup, false);
        holder = new ItemViewHolder(itemViewModel, onItemClick, onItemLongClick, onSectionToggle, view);
        break;
      }
      case R.id.records_list_type_section_category: {
        CategoryToggleListener toggleListener = new CategoryToggleListener(this);
        SectionRecordsFunction3 recordsFunction = new SectionRecordsFunction3(this);
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record_section_category, viewGroup, false);
        holder = new CategoryViewHolder(view, toggleListener, vm, recordsFunction);
        break;
      }
      case R.id.records_list_type_section_date: {
        DateToggleListener toggleListener = new DateToggleListener(this);
        SectionRecordsFunction recordsFunction = new SectionRecordsFunction(this);
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record_section_date, viewGroup, false);
        holder = new DateViewHolder(view, toggleListener, vm, recordsFunction);
        break;
      }
      case R.id.records_list_type_section_place: {
        PlaceToggleListener toggleListener = new PlaceToggleListener(this);
        SectionRecordsFunction2 recordsFunction = new SectionRecordsFunction2(this);
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_record_section_place, viewGroup, false);
        holder = new PlaceViewHolder(view, toggleListener, vm, recordsFunction);
        break;
      }
      // Every other view type, the footer included, gets the data-bound initial balance layout.
      default: {
        InitialBalanceBinding binding = (InitialBalanceBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.item_initial_balance, viewGroup, false);
        holder = new InitialBalanceViewHolder(binding);
        break;
      }
    }
    return holder;
  }

  /**
   * Common base so onBindViewHolder can bind any row without knowing its concrete holder type.
   */
  public abstract static class RecordViewHolder extends RecyclerView.ViewHolder {
    public RecordViewHolder(View view) {
      super(view);
    }

    public abstract void bind(Object data);
  }

  public static final class ItemViewHolder extends RecordViewHolder implements View.OnCreateContextMenuListener {
    /**
     * Rebuilt on each bind with the current item, so a context-menu action applies to the record
     * last bound to this holder.
     */
    public LongClickAction longClickAction;
    public final SheetRecordsViewModel viewModel;
    public final Function2<View, RecordItem, Unit> onClick;
    public final Function2<View, RecordItem, Boolean> onLongClick;
    public final Function2<Integer, RecordItem, Boolean> onMenuAction;
    public final Function1<RecordItem, Unit> onThumbnailClick;
    public final ConstraintLayout root;
    public final AbbreviationTextView sum;
    public final ImageView categoryIcon;
    public final TextView categoryLabel;
    public final AppCompatImageView timeIcon;
    public final TextView timeLabel;
    public final TextView locationLabel;
    public final TextView comment;
    public final AppCompatImageView imageThumbnail;
    public final TextView sheetsInfoView;
    public final AmountFormatter amountFormatter;

    /**
     * The item's views are looked up once here and reused on every bind.
     */
    public ItemViewHolder(SheetRecordsViewModel itemAdapter, Function2 onClick, Function2 onMenuAction, Function1 onThumbnailClick, View view) {
      super(view);
      this.viewModel = itemAdapter;
      this.onClick = onClick;
      this.onLongClick = null;
      this.onMenuAction = onMenuAction;
      this.onThumbnailClick = onThumbnailClick;
      this.root = (ConstraintLayout) view.findViewById(R.id.root);
      this.sum = (AbbreviationTextView) view.findViewById(R.id.sum);
      this.categoryIcon = (ImageView) view.findViewById(R.id.categoryIcon);
      this.categoryLabel = (TextView) view.findViewById(R.id.categoryLabel);
      this.timeIcon = (AppCompatImageView) view.findViewById(R.id.timeIcon);
      this.timeLabel = (TextView) view.findViewById(R.id.timeLabel);
      this.locationLabel = (TextView) view.findViewById(R.id.locationLabel);
      this.comment = (TextView) view.findViewById(R.id.comment);
      this.imageThumbnail = (AppCompatImageView) view.findViewById(R.id.imageThumbnail);
      this.sheetsInfoView = (TextView) view.findViewById(R.id.tvSheetsInfo);
      Context context = itemView.getContext();
      this.amountFormatter = new AmountFormatter(context);
      // Long-pressing the row opens the context menu built in onCreateContextMenu.
      this.root.setOnCreateContextMenuListener(this);
    }

    @Override
    public final void bind(final Object data) {
      // Only Record rows may reach this holder; anything else throws IllegalArgumentException.
      if (!(data instanceof Record)) {
        String message = "Failed requirement.".toString();
        throw new IllegalArgumentException(message);
      }
      Record record = (Record) data;
      SheetRecordsViewModel viewModel = this.viewModel;
      // A record that is no longer valid in Realm gets a blank placeholder item instead of its
      // fields.
      boolean isExisting = RealmObject.isValid(record);
      CurrencyRepository currencyRepository = viewModel.currencyRepository;
      SheetBalanceService sheetsRepository = viewModel.sheetRepository;
      RecordItem item;
      if (isExisting) {
        long categoryId = record.getItemId();
        EntityBase category = viewModel.categoryRepository.getItem(categoryId);
        boolean extendedPrecision = currencyRepository.hasCents(viewModel.currencyCode);
        // Four decimals when hasCents returns true for the sheet currency, otherwise two.
        int scale = extendedPrecision ? 4 : 2;
        long realInt = record.getIntegerPart();
        long realFract = record.getFractionalPart();
        // The stored amount is split into two longs. Example: integer part 3 and fractional part
        // 250000000000 give 30000 + 0.25 = 30000.25.
        BigDecimal realSum = BigDecimal.valueOf(realInt).movePointRight(4)
                .add(BigDecimal.valueOf(realFract).movePointLeft(12));
        BigDecimal sumValue = realSum.setScale(scale, RoundingMode.HALF_EVEN);
        // A sum that rounds to zero is shown as a draft: grey text plus a draft label. Otherwise
        // type 1 uses the expense color and any other type the income color.
        boolean isDraft = BigDecimal.ZERO.compareTo(sumValue) == 0;
        int color = isDraft ? R.color.textColorGrey : record.getType() == 1 ? R.color.expenseColor : R.color.incomeColor;
        String id = record.getGuid();
        int type = record.getType();
        ResourceProvider resources = viewModel.resourceProvider;
        String draftLabel = isDraft ? resources.getString(R.string.record_draft) : null;
        AbbreviationText expression = new AbbreviationText(sumValue, color, extendedPrecision, draftLabel, null, 16);
        String categoryName = category.getName();
        CategoryIcon icon = Logger3.getCategoryIcon(category);
        SimpleDateFormat defaultFormat = DateTimeUtils.shortDateFormat;
        String time = DateTimeUtils.formatDateWithTime(record.getCreatedDate(), resources.getDateFormat(), resources.is24HourFormat());
        // An empty place name is replaced by the no-place string.
        String location = record.getGeoTag().getName().isEmpty() ? resources.getString(R.string.record_no_place) : record.getGeoTag().getName();
        String recordId = record.getGuid();
        RecordTemplate update = sheetsRepository.templateRepository.findTemplate(recordId);
        // The refresh icon is used when the template found for this guid carries the same id;
        // otherwise a recurrent icon when the sheet service reports a template, else the plain
        // time icon.
        int timeIconRes = Objects.equals(update != null ? update.getTemplateId() : null, recordId) ? R.drawable.refresh_orange2016
                : sheetsRepository.hasTemplate(record.getGuid()) ? R.drawable.recurrent_gray : R.drawable.ic_time_grey;
        String commentText = record.getDescription();
        String imagePath = record.getPicFile();
        item = new RecordItem(id, type, expression, categoryName, icon, time, location, timeIconRes, commentText, imagePath);
      } else {
        BigDecimal sumValue = BigDecimal.ZERO;
        AbbreviationText expression = new AbbreviationText(sumValue, android.R.color.white, false, null, null, 24);
        // Placeholder with type -1, an empty image path and the recurrent icon, so the thumbnail
        // is hidden on bind.
        item = new RecordItem("", -1, expression, "", null, "", "", R.drawable.recurrent_gray, "", "");
      }

      Sheet sheet = sheetsRepository.getSheet(record.getSheetId());
      RecordRepository recordsRepository = sheetsRepository.recordsRepository;
      String guid = record.getLinkedGuid();
      CategoryRepository recordDAO = recordsRepository.recordDAO;
      RealmQuery query = recordDAO.getRealm().where(Record.class);
      query.equalTo("guid", guid);
      // Looks for the record whose guid this one holds as its linked guid, the other side of a
      // transfer across sheets. Only the first match is used.
      Record linkedRecord = (Record) CollectionsKt.firstOrNull(query.findAll());
      RecordDiff diff;
      if (linkedRecord != null) {
        Sheet otherSheet = sheetsRepository.getSheet(linkedRecord.getSheetId());
        String srcCurrency = sheet.getCurrency();
        String dstCurrency = otherSheet.getCurrency();
        BigDecimal diffAmount;
        if (!Objects.equals(sheet.getCurrency(), otherSheet.getCurrency())) {
          // Different currencies: the transfer rate, made positive and rounded to three places.
          diffAmount = CurrencyRepository.getTransferRate(record, linkedRecord).abs().setScale(3, RoundingMode.HALF_EVEN);
          // Show the rate in the direction where it is at least one
          if (diffAmount.compareTo(BigDecimal.ONE) < 0) {
            // Example: a rate of 0.5 is replaced by the rate from the linked record back to this
            // one, and the currency labels are swapped to match. The reversed rate is not rounded
            // here.
            diffAmount = CurrencyRepository.getTransferRate(linkedRecord, record);
            srcCurrency = otherSheet.getCurrency();
            dstCurrency = sheet.getCurrency();
          }
        } else {
          long realInt = record.getIntegerPart();
          long realFract = record.getFractionalPart();
          BigDecimal recordSum = BigDecimal.valueOf(realInt).movePointRight(4)
                  .add(BigDecimal.valueOf(realFract).movePointLeft(12));
          long linkedRealInt = linkedRecord.getIntegerPart();
          long linkedRealFract = linkedRecord.getFractionalPart();
          BigDecimal linkedSum = BigDecimal.valueOf(linkedRealInt).movePointRight(4)
                  .add(BigDecimal.valueOf(linkedRealFract).movePointLeft(12));
          // Same currency: the absolute difference of the two sums to three places. Example:
          // 100.50 against 100.00 gives 0.500.
          BigDecimal difference = recordSum.subtract(linkedSum);
          diffAmount = difference.abs().setScale(3, RoundingMode.HALF_EVEN);
        }
        String sheetName = sheet.getTitle();
        String otherSheetName = otherSheet.getTitle();
        diff = new RecordDiff(sheetName, otherSheetName, srcCurrency, dstCurrency, diffAmount);
      } else {
        diff = null;
      }

      AbbreviationTextView sumView = this.sum;
      AbbreviationText totals = item.sum;
      sumView.setText(totals);
      // The color field holds a color resource id, resolved against the view's context.
      sumView.setTextColor(ContextCompat.getColor(sumView.getContext(), totals.color));
      CategoryIcon icon = item.icon;
      // The placeholder item has no icon, so the previous icon stays in place.
      if (icon != null) {
        icon.showIn(this.categoryIcon);
      }
      categoryLabel.setText(item.categoryName);
      AppCompatImageView timeIconView = this.timeIcon;
      Context context = timeIconView.getContext();
      int timeIconRes = item.timeIconRes;
      timeIconView.setImageDrawable(ContextCompat.getDrawable(context, timeIconRes));
      // The refresh icon gets a transparent color filter.
      if (timeIconRes == R.drawable.refresh_orange2016) {
        timeIconView.setColorFilter(ContextCompat.getColor(timeIconView.getContext(), R.color.colorTransparent));
      }
      timeLabel.setText(item.time);
      locationLabel.setText(item.location);
      comment.setText(item.comment);
      String imgPath = item.imagePath;
      // 8 is View.GONE and 0 is View.VISIBLE; an empty path hides the thumbnail.
      int visibility = Objects.equals("", imgPath) ? 8 : 0;
      AppCompatImageView imageView = this.imageThumbnail;
      imageView.setVisibility(visibility);
      Context imageContext = imageView.getContext();
      Bitmap bitmap = BitmapFactory.decodeFile(ImageStorage.getPicturePath(imageContext, imgPath, true));
      // Half the side of the square thumbnail bitmap, in pixels.
      int radius = (int) imageView.getContext().getResources().getDimension(R.dimen.size_50);
      Bitmap createdBitmap;
      if (bitmap == null) {
        createdBitmap = null;
      } else {
        // Crop the thumbnail into a circle
        int diameter = radius << 1;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edge.
        Paint paint = new Paint(1);
        // Scaled to a square without keeping the aspect ratio, so the shader fills the whole
        // circle.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, diameter, diameter, false);
        Shader.TileMode clamp = Shader.TileMode.CLAMP;
        paint.setShader(new BitmapShader(scaledBitmap, clamp, clamp));
        createdBitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createdBitmap);
        float center = radius;
        canvas.drawCircle(center, center, center, paint);
      }
      // When decoding fails no new bitmap is set, and the view keeps whatever image it already
      // had.
      if (createdBitmap != null) {
        imageView.setImageBitmap(createdBitmap);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
      }

      View rootView = this.root;
      Function2<View, RecordItem, Unit> clickCallback = onClick;
      if (clickCallback != null) {
        // A new listener is attached on each bind so the click reports the item currently shown.
        rootView.setOnClickListener(new ClickListener1(clickCallback, this, item));
      }
      Function2<View, RecordItem, Boolean> longClickCallback = onLongClick;
      if (longClickCallback != null) {
        rootView.setOnLongClickListener(new RecordLongClickListener(longClickCallback, this, item));
      }
      Function2<Integer, RecordItem, Boolean> menuCallback = onMenuAction;
      if (menuCallback != null) {
        // Only stored here; the context menu handlers read it when an entry is chosen.
        this.longClickAction = new LongClickAction(menuCallback, item);
      }
      Function1<RecordItem, Unit> thumbnailCallback = onThumbnailClick;
      if (thumbnailCallback != null) {
        ((AppCompatImageView) rootView.findViewById(R.id.imageThumbnail)).setOnClickListener(new RecordClickListener(thumbnailCallback, item));
      }

      TextView sheetsInfo = this.sheetsInfoView;
      if (diff != null) {
        float width = RecordsAdapter.sheetsInfoWidth;
        // A width measured earlier by any holder is reused, so the label is built right away.
        if (width > 0.0F) {
          sheetsInfo.setText(AndroidUtils.buildCurrencyRateLabel(diff, record, this.amountFormatter, sheetsInfo, width));
        } else {
          final RecordDiff drawnDiff = diff;
          // The label width is unknown until the first draw
          sheetsInfo.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public final void onDraw() {
              ItemViewHolder holder = ItemViewHolder.this;
              // The first measured width is stored in the static field for every later bind.
              RecordsAdapter.sheetsInfoWidth = holder.sheetsInfoView.getWidth();
              WidthSetRunnable runnable = new WidthSetRunnable(holder, this);
              TextView infoView = holder.sheetsInfoView;
              infoView.post(runnable);
              // The label is built from the record this bind was called with.
              Record drawnRecord = (Record) data;
              AmountFormatter formatter = holder.amountFormatter;
              float measuredWidth = RecordsAdapter.sheetsInfoWidth;
              infoView.setText(AndroidUtils.buildCurrencyRateLabel(drawnDiff, drawnRecord, formatter, infoView, measuredWidth));
            }
          });
        }
        sheetsInfo.setVisibility(0);
      } else {
        sheetsInfo.setVisibility(8);
        // Even with no label to show, a draw listener is added while the shared width is still
        // unmeasured, so the width gets recorded.
        if (RecordsAdapter.sheetsInfoWidth == 0.0F) {
          sheetsInfo.getViewTreeObserver().addOnDrawListener(new ViewTreeObserver.OnDrawListener() {
            @Override
            public final void onDraw() {
              ItemViewHolder holder = ItemViewHolder.this;
              RecordsAdapter.sheetsInfoWidth = holder.sheetsInfoView.getWidth();
              holder.sheetsInfoView.post(new WidthSetRunnable(holder, this));
            }
          });
        }
      }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
      if (menu != null) {
        // Each entry gets its own handler bound to this holder; the menu ids 0 to 3 tell delete,
        // move, copy and split apart.
        MenuItem item = menu.add(0, 0, 0, R.string.delete);
        if (item != null) {
          item.setOnMenuItemClickListener(new MenuItemClickHandler(this));
        }
      }
      if (menu != null) {
        MenuItem item = menu.add(0, 1, 0, R.string.move);
        if (item != null) {
          item.setOnMenuItemClickListener(new MenuItemClickHandler(this));
        }
      }
      if (menu != null) {
        MenuItem item = menu.add(0, 2, 0, R.string.copy);
        if (item != null) {
          item.setOnMenuItemClickListener(new MenuItemClickHandler(this));
        }
      }
      if (menu != null) {
        MenuItem item = menu.add(0, 3, 0, R.string.split);
        if (item != null) {
          item.setOnMenuItemClickListener(new MenuItemClickHandler(this));
        }
      }
    }
  }

  public static final class DateViewHolder extends RecordViewHolder {
    public final Function1<Section, Unit> onToggleListener;
    public final SheetRecordsViewModel viewModel;
    public final Function1<Section, List<Record>> recordsOf;
    public final ConstraintLayout root;
    public final ImageView expandImage;
    public final TextView title;
    public final AbbreviationTextView sumTextView;

    /**
     * The toggle listener and records function are built by the adapter for this holder.
     */
    public DateViewHolder(View view, DateToggleListener onToggle, SheetRecordsViewModel itemAdapter, SectionRecordsFunction recordsFunction) {
      super(view);
      this.onToggleListener = onToggle;
      this.viewModel = itemAdapter;
      this.recordsOf = (Function1<Section, List<Record>>) (Function1) recordsFunction;
      this.root = (ConstraintLayout) view.findViewById(R.id.root);
      this.expandImage = (ImageView) view.findViewById(R.id.expandImage);
      this.title = (TextView) view.findViewById(R.id.title);
      this.sumTextView = (AbbreviationTextView) view.findViewById(R.id.sumTextView);
    }

    @Override
    public final void bind(Object data) {
      // Only date sections may be bound here; anything else throws IllegalArgumentException.
      if (!(data instanceof Section.DateSection)) {
        throw new IllegalArgumentException("Failed requirement.".toString());
      }
      // The click listener is given this holder and the section being bound.
      ItemClickListener2 clickListener = new ItemClickListener2(this, data);
      root.setOnClickListener(clickListener);
      Section.DateSection section = (Section.DateSection) data;
      // The icon shows the state the click will leave: less when expanded, more when collapsed.
      int expandIcon = section.expanded ? R.drawable.ic_expand_less_black : R.drawable.ic_expand_more_black;
      expandImage.setImageResource(expandIcon);
      long date = section.date;
      SheetRecordsViewModel vm = viewModel;
      SimpleDateFormat defaultFormat = DateTimeUtils.shortDateFormat;
      String dateText = DateTimeUtils.formatRelativeDateTime(date, false, false, false, false, vm.resourceProvider.is24HourFormat(), true, 28);
      title.setText(dateText);
      // The header total covers the records the adapter's records function returns for this
      // section.
      AbbreviationText total = vm.calculateTotal((List) ((Function1) recordsOf).invoke(data));
      AbbreviationTextView sumView = this.sumTextView;
      sumView.setText(total);
      sumView.setTextColor(ContextCompat.getColor(sumView.getContext(), total.color));
    }
  }

  public static final class CategoryViewHolder extends RecordViewHolder {
    public final Function1<Section, Unit> onToggleListener;
    public final SheetRecordsViewModel viewModel;
    public final Function1<Section, List<Record>> recordsOf;
    public final ConstraintLayout root;
    public final ImageView expandImage;
    public final ImageView image;
    public final TextView title;
    public final AbbreviationTextView sumTextView;
    public final View startMarginView;

    public CategoryViewHolder(View view, CategoryToggleListener onToggle, SheetRecordsViewModel itemAdapter, SectionRecordsFunction3 recordsFunction) {
      super(view);
      this.onToggleListener = onToggle;
      this.viewModel = itemAdapter;
      this.recordsOf = (Function1<Section, List<Record>>) (Function1) recordsFunction;
      this.root = (ConstraintLayout) view.findViewById(R.id.root);
      this.expandImage = (ImageView) view.findViewById(R.id.expandImage);
      this.image = (ImageView) view.findViewById(R.id.image);
      this.title = (TextView) view.findViewById(R.id.title);
      this.sumTextView = (AbbreviationTextView) view.findViewById(R.id.sumTextView);
      this.startMarginView = view.findViewById(R.id.startMarginView);
    }

    @Override
    public final void bind(Object data) {
      if (!(data instanceof Section.CategorySection)) {
        throw new IllegalArgumentException("Failed requirement.".toString());
      }
      // The click listener is given this holder and the category section being bound.
      ItemClickListener4 clickListener = new ItemClickListener4(this, data);
      root.setOnClickListener(clickListener);
      Section.CategorySection section = (Section.CategorySection) data;
      int expandIcon = section.expanded ? R.drawable.ic_expand_less_black : R.drawable.ic_expand_more_black;
      expandImage.setImageResource(expandIcon);
      SheetRecordsViewModel domain = viewModel;
      SettingsRepository categories = domain.categoryRepository;
      long categoryId = section.categoryId;
      EntityBase category = categories.getItem(categoryId);
      int level = section.level;
      String titleText;
      // A top-level category that has items under it gets the parent-total title format; any other
      // category just shows its name.
      if (level == 0 && categories.hasItemsInCategory(categoryId)) {
        Object[] args = {category.getName()};
        titleText = domain.resourceProvider.format(R.string.category_parent_total, args);
      } else {
        titleText = category.getName();
      }
      this.title.setText(titleText);
      // Totals the records the adapter's records function returns for this section.
      AbbreviationText totalsAbbreviation = domain.calculateTotal((List) ((Function1) recordsOf).invoke(data));
      AbbreviationTextView sumView = this.sumTextView;
      sumView.setText(totalsAbbreviation);
      sumView.setTextColor(ContextCompat.getColor(sumView.getContext(), totalsAbbreviation.color));
      Logger3.getCategoryIcon(categories.getItem(categoryId)).showIn(image);
      // Only nested categories are indented
      startMarginView.setVisibility(level == 1 ? 0 : 8);
    }
  }

  public static final class PlaceViewHolder extends RecordViewHolder {
    public final Function1<Section, Unit> onToggleListener;
    public final SheetRecordsViewModel viewModel;
    public final Function1<Section, List<Record>> recordsOf;
    public final ConstraintLayout root;
    public final ImageView expandImage;
    public final TextView title;
    public final TextView address;
    public final AbbreviationTextView sumTextView;

    public PlaceViewHolder(View view, PlaceToggleListener onToggle, SheetRecordsViewModel itemAdapter, SectionRecordsFunction2 recordsFunction) {
      super(view);
      this.onToggleListener = onToggle;
      this.viewModel = itemAdapter;
      this.recordsOf = (Function1<Section, List<Record>>) (Function1) recordsFunction;
      this.root = (ConstraintLayout) view.findViewById(R.id.root);
      this.expandImage = (ImageView) view.findViewById(R.id.expandImage);
      this.title = (TextView) view.findViewById(R.id.title);
      this.address = (TextView) view.findViewById(R.id.address);
      this.sumTextView = (AbbreviationTextView) view.findViewById(R.id.sumTextView);
    }

    @Override
    public final void bind(Object data) {
      if (!(data instanceof Section.PlaceSection)) {
        throw new IllegalArgumentException("Failed requirement.".toString());
      }
      // The click listener is given this holder and the place section being bound.
      ItemToggleClickListener clickListener = new ItemToggleClickListener(this, data);
      root.setOnClickListener(clickListener);
      Section.PlaceSection section = (Section.PlaceSection) data;
      int expandIcon = section.expanded ? R.drawable.ic_expand_less_black : R.drawable.ic_expand_more_black;
      expandImage.setImageResource(expandIcon);
      GeoTag place = section.place;
      boolean isEmpty = place.getName().isEmpty();
      TextView titleView = this.title;
      // An empty place name falls back to the no-place string.
      titleView.setText(isEmpty ? titleView.getContext().getString(R.string.record_no_place) : place.getName());
      String placeAddress = place.getAddress();
      TextView addressView = this.address;
      addressView.setText(placeAddress);
      // The address line is hidden when the address is empty.
      addressView.setVisibility(place.getAddress().length() > 0 ? 0 : 8);
      // The header total covers the records the adapter's records function returns for this place
      // section.
      List<Record> records = (List) ((Function1) recordsOf).invoke(data);
      AbbreviationText total = viewModel.calculateTotal(records);
      AbbreviationTextView sumView = this.sumTextView;
      sumView.setText(total);
      sumView.setTextColor(ContextCompat.getColor(sumView.getContext(), total.color));
    }
  }

  /**
   * Holder for the footer row; the layout binds to the footer config through data binding.
   */
  public static final class InitialBalanceViewHolder extends RecordViewHolder {
    public final InitialBalanceBinding binding;

    public InitialBalanceViewHolder(InitialBalanceBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    @Override
    public final void bind(Object data) {
      // Only the page footer config may be bound here; anything else throws
      // IllegalArgumentException.
      if (!(data instanceof RecordsDiffConfig)) {
        throw new IllegalArgumentException("Failed requirement.".toString());
      }
      binding.bind((RecordsDiffConfig) data);
    }
  }
}
