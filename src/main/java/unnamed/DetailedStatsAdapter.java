/*
 * Shows grouped spending and income statistics as one flat, scrolling list of section headers and
 * record rows. setData flattens a tree of sections into items, and flatten decides which nested
 * sections and records show based on each section's collapsed flag. The list uses two row types,
 * chosen by whether an item is a section. Section rows are drawn four ways, picked by sectionMode,
 * which both holder types read live through supplier objects. Tapping a section header toggles it
 * through ToggleItemFunction, which rebuilds the flat list from sectionData.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

import io.realm.RealmQuery;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DetailedStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnCreateContextMenuListener {
    /**
     * Called with the record whose row root was tapped, through a ClickCallback attached in
     * onBindViewHolder.
     */
    public final Function1<Record, Unit> onSelectAction;
    /**
     * Stored per record row as the holder's deleteHandler, so the row's context menu can act on
     * the record bound last.
     */
    public final Function1<Record, Unit> onDeleteAction;
    /**
     * Flattened rows in display order: ValuedSection headers mixed with Record rows. It starts
     * empty, so getItemCount is 0 until setData runs.
     */
    public List<? extends Object> items;
    public final ExpenseViewModel viewModel;
    public final SettingsPrefs sharedPrefHelper;
    /**
     * Top-level sections last passed to setData. A toggle mutates a section in place and flattens
     * this list again.
     */
    public List<ValuedSection> sectionData;
    /**
     * Static, so one measured width is shared by every adapter instance. While it is 0, binding
     * registers draw listeners on the sheet label instead of building the rate label at once.
     */
    public static float maxTextWidth;
    /**
     * Grouping mode read at bind time by both index suppliers: 0 month, 1 category, 2 location, 3
     * income/expense. The default 0 is month.
     */
    public int sectionMode;

    public DetailedStatsAdapter(Context context, ExpenseViewModel vm, Function1<Record, Unit> onSelectAction,
            Function1<Record, Unit> onDeleteAction) {
        super();
        this.viewModel = vm;
        this.onSelectAction = onSelectAction;
        this.onDeleteAction = onDeleteAction;
        // Both lists start as the same empty list, so counting and binding are safe before data
        // arrives.
        this.items = this.sectionData = EmptyList.INSTANCE;
        this.sharedPrefHelper = new SettingsPrefs(context);
    }

    // Expanded sections are followed by their nested sections or, for leaves, by their records
    public final List<Object> flatten(ValuedSection section) {
        // A collapsed section yields only itself. For example, expanded A with collapsed child B
        // and expanded leaf C holding r1 and r2 gives [A, B, C, r1, r2].
        List result = ListUtils.mutableListOf(section);
        List expanded;
        if (!section.collapsed) {
            expanded = result;
        } else {
            expanded = null;
        }
        if (expanded != null) {
            // Children take priority over records: a section with nested sections never lists its
            // own records directly.
            if (!section.children.isEmpty()) {
                ArrayList destination = new ArrayList<>();
                for (ValuedSection child : section.children) {
                    CollectionsKt.addAll(destination, this.flatten(child));
                }
                expanded.addAll(destination);
            } else {
                expanded.addAll(section.records);
            }
            result = expanded;
        }
        return result;
    }

    /**
     * Applies the same expansion rules as flatten to each top-level section and joins the results
     * in order. notifyDataSetChanged then rebinds every row, because positions can shift anywhere
     * after a toggle.
     */
    public final void setData(List<ValuedSection> data) {
        this.sectionData = data;
        ArrayList sections = new ArrayList<>();
        for (ValuedSection section : data) {
            List result = ListUtils.mutableListOf(section);
            List expanded;
            if (!section.collapsed) {
                expanded = result;
            } else {
                expanded = null;
            }
            if (expanded != null) {
                if (!section.children.isEmpty()) {
                    ArrayList destination = new ArrayList<>();
                    for (ValuedSection child : section.children) {
                        CollectionsKt.addAll(destination, this.flatten(child));
                    }
                    expanded.addAll(destination);
                } else {
                    expanded.addAll(section.records);
                }
                result = expanded;
            }
            // Appends the section and its visible descendants. The next top-level section starts
            // right after them.
            CollectionsKt.addAll(sections, result);
        }
        this.items = sections;
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        List<? extends Object> receiver = this.items;
        // A position past the end yields a null item, so it falls through to the record view type
        // instead of throwing.
        if (position >= receiver.size()) {
            receiver = null;
        }
        Object item = receiver != null ? receiver.get(position) : null;
        // Layout ids serve as view type values. onCreateViewHolder treats any value other than the
        // section id as a record row.
        return item instanceof ValuedSection ?
                com.mellabex.costtrack.android.R.id.stats_list_section
                : com.mellabex.costtrack.android.R.id.stats_list_item;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DetailedStatsAdapter.SectionViewHolder) {
            SectionViewHolder sectionHolder = (SectionViewHolder) holder;
            ValuedSection section = (ValuedSection) this.items.get(position);
            // Reads sectionMode through the holder's supplier, so a mode change takes effect on
            // the next bind without new holders.
            int mode = ((Number) sectionHolder.indexProvider.invoke()).intValue();
            ArrayList<Record> records = section.records;
            AppCompatImageView categoryImage = sectionHolder.categoryImage;
            View groupRoot = sectionHolder.groupRoot;
            TextView categoryTitle = sectionHolder.categoryTitle;
            TextView categorySubtitle = sectionHolder.categorySubtitle;
            switch (mode) {
                case 0:
                    // Month
                    groupRoot.setVisibility(0);
                    groupRoot.setOnClickListener(new ItemClickListener(sectionHolder, section));
                    categoryImage.setVisibility(8);
                    categorySubtitle.setVisibility(8);
                    SimpleDateFormat formatter = DateTimeUtils.backupTimeFormat;
                    // The month comes from the last record, so the section must hold at least one
                    // record; an empty list makes last throw. The pattern LLLL gives the
                    // stand-alone month name in the default locale.
                    long time = CollectionsKt.last(records).getCreatedDate();
                    String monthText = new SimpleDateFormat("LLLL yyyy", java.util.Locale.getDefault()).format(new Date(time));
                    categoryTitle.setText(monthText);
                    sectionHolder.bindTotal(section.total);
                    break;
                case 1:
                    // Category
                    long categoryId = section.timestamp;
                    EntityBase category = sectionHolder.viewModel.categoryRepository.getItem(categoryId);
                    CategoryIcon categoryIcon = Logger3.getCategoryIcon(category);
                    Drawable categoryDrawable = null;
                    if (categoryIcon instanceof CategoryIcon.CategoryIconResource) {
                        Context context = groupRoot.getContext();
                        categoryDrawable = categoryIcon.getDrawable(context);
                    } else if (categoryIcon instanceof CategoryIcon.CategoryIconDrawable) {
                        Context context = groupRoot.getContext();
                        categoryDrawable = ((CategoryIcon.CategoryIconDrawable) categoryIcon).getDrawable(context);
                        // A drawable-type icon that cannot produce a drawable is shown as a solid
                        // green fill instead of leaving the image empty.
                        if (categoryDrawable == null) categoryDrawable = new ColorDrawable(Color.GREEN);
                    } else {
                        // Only the two icon kinds above are handled; any other kind throws.
                        throw new NoWhenBranchMatchedException();
                    }
                    groupRoot.setVisibility(0);
                    groupRoot.setOnClickListener(new ItemClickListener(sectionHolder, section));
                    categorySubtitle.setVisibility(8);
                    // A category with nested sections gets its name wrapped in the parent-total
                    // string. A leaf category shows only its name.
                    categoryTitle.setText(!section.children.isEmpty()
                            ? categoryTitle.getContext().getString(
                                    com.mellabex.costtrack.android.R.string.category_parent_total, category.getName())
                            : category.getName());
                    categoryImage.setVisibility(0);
                    categoryImage.setImageDrawable(categoryDrawable);
                    sectionHolder.bindTotal(section.total);
                    break;
                case 2:
                    // Location
                    Record lastRecord = CollectionsKt.last(records);
                    groupRoot.setVisibility(0);
                    groupRoot.setOnClickListener(new ItemClickListener(sectionHolder, section));
                    // No geotag, or a geotag with id 1, is shown as the no-place text with the
                    // subtitle hidden.
                    if (lastRecord.getGeoTag() == null || lastRecord.getGeoTag().getId() == 1L) {
                        categorySubtitle.setVisibility(8);
                        categoryTitle.setText(categoryTitle.getContext().getString(com.mellabex.costtrack.android.R.string.record_no_place));
                    } else {
                        categorySubtitle.setVisibility(View.VISIBLE);
                        categorySubtitle.setText(lastRecord.getGeoTag().getAddress());
                        categoryTitle.setText(lastRecord.getGeoTag().getName());
                    }
                    categoryImage.setVisibility(0);
                    categoryImage.setImageResource(com.mellabex.costtrack.android.R.drawable.ic_location_white);
                    sectionHolder.bindTotal(section.total);
                    break;
                case 3:
                    // Income/Expense
                    Record typeRecord = CollectionsKt.last(records);
                    groupRoot.setVisibility(0);
                    groupRoot.setOnClickListener(new ItemClickListener(sectionHolder, section));
                    categoryImage.setVisibility(8);
                    categorySubtitle.setVisibility(8);
                    Context context;
                    int titleResId;
                    if (typeRecord.getType() == 1) {
                        context = categoryTitle.getContext();
                        titleResId = com.mellabex.costtrack.android.R.string.expense;
                    } else {
                        context = categoryTitle.getContext();
                        titleResId = com.mellabex.costtrack.android.R.string.income;
                    }
                    categoryTitle.setText(context.getString(titleResId));
                    sectionHolder.bindTotal(section.total);
                    break;
            }

            // The arrow shows the action a tap will take: expand when collapsed, collapse when
            // expanded.
            int expandIcon = section.collapsed ? com.mellabex.costtrack.android.R.drawable.ic_expand_more
                    : com.mellabex.costtrack.android.R.drawable.ic_expand_less;
            sectionHolder.expandImage.setImageResource(expandIcon);
            // View used as nested padding for displaying hierarchy
            int paddingVisibility = section.level > 0 ? View.VISIBLE : 8;
            // Only top-level sections (level 0) hide the spacer. Every deeper level shows the same
            // single spacer.
            sectionHolder.nestedPaddingStart.setVisibility(paddingVisibility);
        } else if (holder instanceof DetailedStatsAdapter.RecordViewHolder) {
            RecordViewHolder recordHolder = (RecordViewHolder) holder;
            Record record = (Record) this.items.get(position);
            Function1<Record, Unit> onSelectAction = this.onSelectAction;
            Function1<Record, Unit> onDeleteAction = this.onDeleteAction;
            // The delete callback is kept on the holder rather than a view, so the context menu
            // created for this row acts on this record.
            recordHolder.deleteHandler = new ClickCallback(onDeleteAction, record);
            recordHolder.recordItemRoot.setOnClickListener(new ClickCallback(onSelectAction, record));

            ExpenseViewModel viewModel = recordHolder.viewModel;
            SheetBalanceService repository = viewModel.dataRepository;
            String currency = repository.getSheet(record.getSheetId()).getCurrency();
            // A currency for which hasCents holds gets 4 decimal places and the sheet prefix.
            // Otherwise it gets 2 places and no prefix.
            if (viewModel.currencyRepository.hasCents(currency)) {
                recordHolder.decimalPlaces = 4;
                recordHolder.showSheetPrefix = true;
            } else {
                recordHolder.decimalPlaces = 2;
                recordHolder.showSheetPrefix = false;
            }

            long sumInt = record.getIntegerPart();
            long sumFract = record.getFractionalPart();
            // Rebuilds the amount from its two stored parts: the integer part moves four places
            // right and the fractional part twelve places left. The sum is then rounded half-even
            // to the holder's decimal places.
            BigDecimal sum = BigDecimal.valueOf(sumInt).movePointRight(4)
                    .add(BigDecimal.valueOf(sumFract).movePointLeft(12));
            sum = sum.setScale(recordHolder.decimalPlaces, RoundingMode.HALF_EVEN);

            AbbreviationTextView sumLabel = recordHolder.sumLabel;
            // An amount that rounds to zero is shown as a grey draft label instead of a currency
            // amount.
            if (sum.compareTo(BigDecimal.ZERO) == 0) {
                sumLabel.setText(sumLabel.getContext().getString(com.mellabex.costtrack.android.R.string.record_draft));
                sumLabel.setTextColor(ContextCompat.getColor(sumLabel.getContext(),
                        com.mellabex.costtrack.android.R.color.textColorGrey));
            } else {
                int colorResId;
                // Type 1 is coloured as an expense, and every other type as income, matching the
                // section titles in mode 3.
                if (record.getType() == 1) {
                    colorResId = com.mellabex.costtrack.android.R.color.expenseColor;
                } else {
                    colorResId = com.mellabex.costtrack.android.R.color.incomeColor;
                }
                Context context = sumLabel.getContext();
                sumLabel.setTextColor(ContextCompat.getColor(context, colorResId));
                String sheetId = record.getSheetId();
                sumLabel.setText(sum, repository.getSheet(sheetId).getCurrency(), recordHolder.showSheetPrefix);
            }

            EntityBase category = viewModel.categoryRepository.getItem(record.getItemId());
            // In category mode (1), the section header already shows the category, so the row
            // hides its category icon and label.
            if ((Integer) recordHolder.viewModeProvider.invoke() == 1) {
                recordHolder.typeIcon.setVisibility(8);
                recordHolder.typeLabel.setVisibility(8);
            } else {
                recordHolder.typeIcon.setVisibility(0);
                recordHolder.typeLabel.setVisibility(0);
                ImageView typeImage = recordHolder.typeIcon;
                CategoryIcon icon = Logger3.getCategoryIcon(category);
                Context typeContext = typeImage.getContext();
                typeImage.setImageDrawable(icon.getDrawable(typeContext));
                recordHolder.typeLabel.setText(category.getName());
            }

            String sheetName = repository.getSheet(record.getSheetId()).getTitle();
            TextView sheetLabel = recordHolder.sheetLabel;
            sheetLabel.setText(sheetName);

            SimpleDateFormat formatter = DateTimeUtils.backupTimeFormat;
            long time = record.getCreatedDate();
            TextView timeLabel = recordHolder.timeLabel;
            // Uses the user's system date format and 24-hour setting rather than a fixed pattern.
            DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(timeLabel.getContext());
            timeLabel.setText(DateTimeUtils.formatDateWithTime(time, dateFormat,
                    android.text.format.DateFormat.is24HourFormat(timeLabel.getContext())));

            // In location mode (2), the header already shows the place, so the row hides its
            // location.
            if ((Integer) recordHolder.viewModeProvider.invoke() == 2) {
                recordHolder.locationLabel.setVisibility(8);
                recordHolder.locationIcon.setVisibility(8);
            } else {
                TextView locationLabel = recordHolder.locationLabel;
                locationLabel.setVisibility(0);
                recordHolder.locationIcon.setVisibility(0);
                if (record.getGeoTag() == null || record.getGeoTag().getId() == 1L) {
                    locationLabel.setText(locationLabel.getContext().getString(com.mellabex.costtrack.android.R.string.record_no_place));
                } else {
                    locationLabel.setText(record.getGeoTag().getName());
                }
            }

            // Template records get the refresh icon, recurrent ones the recurrent icon
            String guid = record.getGuid();
            RecordTemplate template = repository.templateRepository.findTemplate(guid);
            int timeImageResId;
            // A template whose id equals this record's guid marks the record as the template
            // itself and gets the refresh icon. A record that only has a template gets the
            // recurrent icon, and all others get the plain clock.
            if (Intrinsics.areEqual(template != null ? template.getTemplateId() : null, guid)) {
                timeImageResId = com.mellabex.costtrack.android.R.drawable.refresh_orange2016;
            } else {
                timeImageResId = repository.hasTemplate(record.getGuid())
                        ? com.mellabex.costtrack.android.R.drawable.recurrent_gray
                        : com.mellabex.costtrack.android.R.drawable.ic_time_grey;
            }
            AppCompatImageView timeIcon = recordHolder.timeIcon;
            timeIcon.setImageResource(timeImageResId);

            String templateGuid = record.getGuid();
            RecordTemplate template2 = repository.templateRepository.findTemplate(templateGuid);
            // Template records also get a transparent colour filter on the time icon.
            if (Intrinsics.areEqual(template2 != null ? template2.getTemplateId() : null, templateGuid)) {
                timeIcon.setColorFilter(ContextCompat.getColor(timeIcon.getContext(),
                        com.mellabex.costtrack.android.R.color.colorTransparent));
            }

            // An empty file name means the record has no picture, and the thumbnail is hidden.
            boolean isNoImage = Intrinsics.areEqual(record.getPicFile(), "");
            AppCompatImageView imageThumbnail = recordHolder.imageThumbnail;
            if (isNoImage) {
                imageThumbnail.setVisibility(View.GONE);
            } else {
                imageThumbnail.setVisibility(0);
                Context imageContext = imageThumbnail.getContext();
                Bitmap source = BitmapFactory.decodeFile(ImageStorage.getPicturePath(imageContext, record.getPicFile(), true));
                // The dimension is used as the circle's radius, so the bitmap is twice that size
                // on each side.
                int radius = (int) imageThumbnail.getContext().getResources().getDimension(com.mellabex.costtrack.android.R.dimen.size_50);
                Bitmap out;
                if (source == null) {
                    out = null;
                } else {
                    // Crop the picture into a circle
                    int diameter = radius << 1;
                    // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge.
                    Paint paint = new Paint(1);
                    Bitmap scaled = Bitmap.createScaledBitmap(source, diameter, diameter, false);
                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                    paint.setShader(new BitmapShader(scaled, tileMode, tileMode));
                    // ARGB_8888 keeps an alpha channel, so pixels outside the drawn circle stay
                    // transparent.
                    out = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(out);
                    float center = radius;
                    // The BitmapShader fills the circle with the scaled picture, and CLAMP
                    // stretches edge pixels if the shape reaches past it.
                    canvas.drawCircle(center, center, center, paint);
                }
                // If the file cannot be decoded, no bitmap is set on the view.
                if (out != null) {
                    imageThumbnail.setImageBitmap(out);
                    imageThumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }

            String comment = record.getDescription();
            recordHolder.commentLabel.setText(comment);

            // A linked record shows the exchange rate between the two sheets
            if (record.getLinkedGuid().length() > 0) {
                Sheet sheet = repository.getSheet(record.getSheetId());
                RecordRepository recordStore = repository.recordsRepository;
                String recordId = record.getLinkedGuid();
                CategoryRepository realmHelper = recordStore.recordDAO;
                RealmQuery query = realmHelper.getRealm().where(Record.class);
                query.equalTo("guid", recordId);
                // Looks up the linked record by guid in Realm and takes the last match. No match
                // means no rate label.
                Record linkedRecord = (Record) CollectionsKt.lastOrNull(query.findAll());
                RecordDiff rateInfo;
                if (linkedRecord != null) {
                    Sheet linkedSheet = repository.getSheet(linkedRecord.getSheetId());
                    String fromCurrency = sheet.getCurrency();
                    String toCurrency = linkedSheet.getCurrency();
                    BigDecimal rate;
                    // A zero amount on either side shows 0.000, as dividing by it would throw.
                    if (!Intrinsics.areEqual(sheet.getCurrency(), linkedSheet.getCurrency())
                            && (AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).signum() == 0
                            || AmountFormatter.Companion.fromParts(linkedRecord.getIntegerPart(), linkedRecord.getFractionalPart()).signum() == 0)) {
                        rate = BigDecimal.ZERO.setScale(3, RoundingMode.HALF_EVEN);
                    } else if (!Intrinsics.areEqual(sheet.getCurrency(), linkedSheet.getCurrency())) {
                        // The rate is record amount over linked amount, as an absolute value with
                        // three decimals.
                        rate = AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()).divide(AmountFormatter.Companion.fromParts(linkedRecord.getIntegerPart(), linkedRecord.getFractionalPart()), RoundingMode.HALF_EVEN).abs().setScale(3, RoundingMode.HALF_EVEN);
                        // A rate below 1 is inverted and the currencies swapped, so the rate shown
                        // is at least 1. For example, 50 against 100 gives 0.500, which becomes
                        // 2.000 from the linked sheet's currency to this sheet's.
                        if (rate.compareTo(BigDecimal.ONE) < 0) {
                            rate = AmountFormatter.Companion.fromParts(linkedRecord.getIntegerPart(), linkedRecord.getFractionalPart()).divide(AmountFormatter.Companion.fromParts(record.getIntegerPart(), record.getFractionalPart()), RoundingMode.HALF_EVEN).abs().setScale(3, RoundingMode.HALF_EVEN);
                            fromCurrency = linkedSheet.getCurrency();
                            toCurrency = sheet.getCurrency();
                        }
                    } else {
                        long recordSumInt = record.getIntegerPart();
                        long recordSumFract = record.getFractionalPart();
                        BigDecimal recordSum = BigDecimal.valueOf(recordSumInt).movePointRight(4)
                                .add(BigDecimal.valueOf(recordSumFract).movePointLeft(12));
                        long linkedSumInt = linkedRecord.getIntegerPart();
                        long linkedSumFract = linkedRecord.getFractionalPart();
                        BigDecimal linkedSum = BigDecimal.valueOf(linkedSumInt).movePointRight(4)
                                .add(BigDecimal.valueOf(linkedSumFract).movePointLeft(12));
                        // With the same currency on both sides, a ratio is meaningless, so the
                        // absolute difference of the two amounts is shown instead, at three
                        // decimals.
                        BigDecimal difference = recordSum.subtract(linkedSum);
                        rate = difference.abs().setScale(3, RoundingMode.HALF_EVEN);
                    }
                    rateInfo = new RecordDiff(sheet.getTitle(), linkedSheet.getTitle(), fromCurrency, toCurrency, rate);
                } else {
                    rateInfo = null;
                }
                if (rateInfo != null) {
                    // The rate label gets one line, while a plain sheet name may wrap to two.
                    sheetLabel.setMaxLines(1);
                    float maxWidth = DetailedStatsAdapter.maxTextWidth;
                    // Until a width has been measured, the label is built from a draw listener
                    // instead of here.
                    if (maxWidth > 0.0F) {
                        sheetLabel.setText(AndroidUtils.buildCurrencyRateLabel(rateInfo, record, recordHolder.sumFormatter, sheetLabel, maxWidth));
                    } else {
                        sheetLabel.getViewTreeObserver().addOnDrawListener(new TextDrawListener(recordHolder, rateInfo, record));
                    }
                }
            } else {
                sheetLabel.setMaxLines(2);
                if (DetailedStatsAdapter.maxTextWidth == 0.0F) {
                    sheetLabel.getViewTreeObserver().addOnDrawListener(new EmptyDrawListener(recordHolder));
                }
            }
        }
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Adds a Delete item with group, id and order all 0, which is the same entry each record
        // row adds for itself.
        menu.add(0, 0, 0, com.mellabex.costtrack.android.R.string.delete);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder;
        // Only the section id gets a section holder. Every other view type inflates a record row.
        if (viewType == com.mellabex.costtrack.android.R.id.stats_list_section) {
            View sectionView = inflater.inflate(com.mellabex.costtrack.android.R.layout.item_detailed_stats_section, parent, false);
            SectionIndexSupplier indexSupplier = new SectionIndexSupplier();
            // The toggle receives this adapter, so a header tap can flip a section and rebuild the
            // list.
            ToggleItemFunction toggle = new ToggleItemFunction(this);
            holder = new SectionViewHolder(sectionView, indexSupplier, sharedPrefHelper, this.viewModel, toggle);
        } else {
            View recordView = inflater.inflate(com.mellabex.costtrack.android.R.layout.item_detailed_stats, parent, false);
            holder = new RecordViewHolder(recordView, this.viewModel, new RecordIndexSupplier());
        }
        return holder;
    }

    /**
     * Holds the views of a section header and fills in its total. Mode, preferences and the toggle
     * callback are passed in by the adapter.
     */
    public static final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final Function0<Integer> indexProvider;
        public final SettingsPrefs prefs;
        public final ExpenseViewModel viewModel;
        /**
         * Always false here, so bindTotal passes false as the third argument to the sum view.
         */
        public final boolean isExpanded;
        public final Function1<ValuedSection, Unit> toggleAction;
        public final RelativeLayout groupRoot;
        public final AppCompatImageView expandImage;
        public final AppCompatImageView categoryImage;
        public final TextView categoryTitle;
        public final TextView categorySubtitle;
        public final AbbreviationTextView categorySum;
        public final View nestedPaddingStart;

        public SectionViewHolder() {
            super((View) null);
            throw null;
        }

        /**
         * Shows the absolute total in the default currency from preferences, so the sign appears
         * only as colour. A negative total gets the light expense background, and zero or positive
         * gets the light income background.
         */
        public final void bindTotal(BigDecimal totalSum) {
            BigDecimal absSum = totalSum.abs();
            String currency = this.prefs.getDefaultCurrency();
            boolean isExpanded = this.isExpanded;
            this.categorySum.setText(absSum, currency, isExpanded);

            View groupRoot = this.groupRoot;
            groupRoot.setBackgroundColor(ContextCompat.getColor(groupRoot.getContext(),
                    totalSum.compareTo(BigDecimal.ZERO) == -1 ? com.mellabex.costtrack.android.R.color.expenseLightColor
                    : com.mellabex.costtrack.android.R.color.incomeLightColor));
        }

        public SectionViewHolder(View view, SectionIndexSupplier indexProvider, SettingsPrefs sharedPrefHelper, ExpenseViewModel vm, ToggleItemFunction toggleAction) {
            super(view);

            this.indexProvider = indexProvider;
            this.prefs = sharedPrefHelper;
            this.viewModel = vm;
            this.isExpanded = false;
            this.toggleAction = toggleAction;

            RelativeLayout groupRoot = (RelativeLayout) view.findViewById(R.id.groupRoot);
            this.groupRoot = groupRoot;

            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.expandImage);
            this.expandImage = imageView;
            imageView = (AppCompatImageView) view.findViewById(R.id.categoryImage);
            this.categoryImage = imageView;

            TextView textView = (TextView) view.findViewById(R.id.categoryTitle);
            this.categoryTitle = textView;
            textView = (TextView) view.findViewById(R.id.categorySubtitle);
            this.categorySubtitle = textView;

            AbbreviationTextView sumView = (AbbreviationTextView) view.findViewById(R.id.categorySum);
            this.categorySum = sumView;

            View paddingView = view.findViewById(R.id.nestedPaddingStart);
            this.nestedPaddingStart = paddingView;
        }
    }

    /**
     * Holds the views of one record row. Decimal places and the prefix flag are mutable because
     * each bind sets them from the record's currency.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public static final int defaultPrecision;
        public final RelativeLayout recordItemRoot;
        public final AbbreviationTextView sumLabel;
        public final ImageView typeIcon;
        public final TextView typeLabel;
        public final TextView locationLabel;
        public final AppCompatImageView locationIcon;
        public final TextView timeLabel;
        public final TextView commentLabel;
        public final AppCompatImageView timeIcon;
        public final AppCompatImageView imageThumbnail;
        public final TextView sheetLabel;
        /**
         * Replaced on every bind so it always targets the record currently shown in this row.
         */
        public ClickCallback deleteHandler;
        public final AmountFormatter sumFormatter;
        /**
         * Returns the adapter's live sectionMode, which decides whether the category and location
         * are shown.
         */
        public final Function0<Integer> viewModeProvider;
        public final ExpenseViewModel viewModel;
        public boolean showSheetPrefix;
        public int decimalPlaces;

        public RecordViewHolder() {
            super((View) null);
            throw null;
        }

        public RecordViewHolder(View view, ExpenseViewModel vm, RecordIndexSupplier viewModeProvider) {
            super(view);

            this.viewModeProvider = viewModeProvider;
            this.viewModel = vm;
            // Defaults to 2 places without a prefix, and the first bind overwrites both.
            this.decimalPlaces = 2;
            this.showSheetPrefix = false;

            RelativeLayout root = (RelativeLayout) view.findViewById(R.id.recordItemRoot);
            this.recordItemRoot = root;
            AbbreviationTextView sumView = (AbbreviationTextView) view.findViewById(R.id.sum);
            this.sumLabel = sumView;
            ImageView typeView = (ImageView) view.findViewById(R.id.typeIcon);
            this.typeIcon = typeView;
            TextView textView = (TextView) view.findViewById(R.id.typeLabel);
            this.typeLabel = textView;
            textView = (TextView) view.findViewById(R.id.locationLabel);
            this.locationLabel = textView;
            AppCompatImageView imageView = (AppCompatImageView) view.findViewById(R.id.locationIcon);
            this.locationIcon = imageView;
            textView = (TextView) view.findViewById(R.id.timeLabel);
            this.timeLabel = textView;
            textView = (TextView) view.findViewById(R.id.comment);
            this.commentLabel = textView;
            imageView = (AppCompatImageView) view.findViewById(R.id.timeIcon);
            this.timeIcon = imageView;
            imageView = (AppCompatImageView) view.findViewById(R.id.imageThumbnail);
            this.imageThumbnail = imageView;
            textView = (TextView) view.findViewById(R.id.sheetLabel);
            this.sheetLabel = textView;
            this.sumFormatter = new AmountFormatter(view.getContext());
            // The holder itself builds the context menu for long presses on the row root.
            recordItemRoot.setOnCreateContextMenuListener(this);
        }

        @Override
        public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            if (menu != null) {
                MenuItem item = menu.add(0, 0, 0, com.mellabex.costtrack.android.R.string.delete);
                if (item != null) {
                    // The menu click listener receives this holder, whose deleteHandler was set by
                    // the latest bind.
                    item.setOnMenuItemClickListener(new MenuClickListener(this));
                }
            }
        }

        static {
            defaultPrecision = 0;
        }
    }

    /**
     * Inner class, so each call reads the current sectionMode of the adapter that created it
     * rather than a copied value.
     */
    final class RecordIndexSupplier extends Lambda implements Function0 {
        public RecordIndexSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return DetailedStatsAdapter.this.sectionMode;
        }
    }

    /**
     * Same live read of sectionMode as RecordIndexSupplier, supplied to section holders.
     */
    final class SectionIndexSupplier extends Lambda implements Function0 {
        public SectionIndexSupplier() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return DetailedStatsAdapter.this.sectionMode;
        }
    }

}
