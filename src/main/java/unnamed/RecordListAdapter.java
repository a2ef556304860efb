/*
 * Shows records in a RecyclerView, grouped into sections, with each section's header drawn inside
 * the row of its first record. A collapsed section takes one row, and that row shows only the
 * header. setSections must run before any other method reads the list, because every read throws
 * an uninitialized property exception while sections is null. It stores each section's starting
 * row and the total row count. getRecord and getSectionIndex map a flat position back to a record
 * or a section by adding up the same per-section counts. onBindViewHolder fills a row from its
 * record and from repository lookups for the type, currency precision, recurrence and a linked
 * record.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.views.AbbreviationTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RecordListAdapter extends RecyclerView.Adapter implements View.OnCreateContextMenuListener {
    public final Context context;
    public final View.OnClickListener clickListener;
    /**
     * Holds the flat row where each section starts. setSections rebuilds it, and binding uses it
     * to decide which rows draw a header.
     */
    public final ArrayList<Integer> sectionOffsets;
    public final LedgerRepository dbHelper;
    public final AmountFormatter amountFormatter;
    /**
     * Null until setSections runs, and every read before that throws with the name "data".
     */
    public ArrayList<ValuedSection> sections;
    /**
     * Cached total row count from the last setSections call. It is not recomputed when a section's
     * collapsed flag or record list changes afterwards.
     */
    public int itemCount;
    public int lastClickedPosition;

    public RecordListAdapter(Context context, View.OnClickListener listener, LedgerRepository ledgerRepository) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Intrinsics.checkNotNullParameter(ledgerRepository, "dbHelper");
        this.sectionOffsets = new ArrayList<>();
        this.lastClickedPosition = -1;
        this.context = context;
        this.clickListener = listener;
        this.dbHelper = ledgerRepository;
        this.amountFormatter = new AmountFormatter(context);
    }

    /**
     * Walks the sections and keeps pos as the first row of the current section. The first section
     * whose end row passes index supplies records[index - pos]. With an expanded section of 3 and
     * a collapsed one after it, index 2 gives the first section's record 2, and index 3 gives the
     * second section's record 0. A collapsed section therefore always yields its first record.
     */
    public final Record getRecord(int index) {
        if (sections == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        int pos = 0;
        for (ValuedSection section : sections) {
            // A collapsed section takes a single row
            int count = section.collapsed ? 1 : section.records.size();
            int range = pos + count;
            if (range > index) {
                Object item = section.records.get(index - pos);
                Intrinsics.checkNotNullExpressionValue(item, "it.records[index - currentIndex]");
                return (Record) item;
            }

            pos = range;
        }

        // An index past the last row falls back to the first record of the first section, and this
        // throws if that section has no records.
        ArrayList<ValuedSection> data = sections;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        Object first = data.get(0).records.get(0);
        Intrinsics.checkNotNullExpressionValue(first, "data[0].records[0]");
        return (Record) first;
    }

    /**
     * Uses the same running count as getRecord but returns the section's number. With row counts
     * of 3 and 1, index 3 leaves the total at 3, which is not above 3, and then at 4, so section 1
     * is returned. Any index past the last row returns 0.
     */
    public final int getSectionIndex(int index) {
        if (sections == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }
        int total = 0;
        int i = 0;
        for (Object item : sections) {
            // Guards the section counter against int overflow.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            total += ((ValuedSection) item).collapsed ? 1 : ((ValuedSection) item).records.size();
            if (total > index) {
                return i;
            }
            ++i;
        }
        return 0;
    }

    /**
     * The new list is stored and the old offsets are cleared before the null check, so a null
     * argument leaves the adapter emptied and then throws.
     */
    public final void setSections(ArrayList<ValuedSection> sections) {
        this.sections = sections;
        this.sectionOffsets.clear();
        if (this.sections == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        int total = 0;

        // Counts rows per section as 1 when collapsed and otherwise as the record count. Sections
        // of 3 expanded, 5 collapsed and 2 expanded records give offsets 0, 3 and 4 and an
        // itemCount of 6.
        for (ValuedSection section : sections) {
            int count = section.collapsed ? 1 : section.records.size();
            this.sectionOffsets.add(total);
            total += count;
        }

        this.itemCount = total;
        // Asks the RecyclerView to rebind every row, because any position may now map to a
        // different record.
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder record = (RecordViewHolder) holder;
        Intrinsics.checkNotNullParameter(record, "holder");
        // The record's item id is looked up in the repository as the type shown by the icon and
        // label further down.
        Record entry = getRecord(position);
        long typeId = entry.getItemId();
        final LedgerRepository repository = this.dbHelper;
        EntityBase type = repository.getItemById(typeId);
        if (this.sections == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
            throw null;
        }

        // Currency comes from the row's section, and a currency the repository marks as high uses
        // 4 decimals instead of 2. This scale rounds the record amount below.
        final String currency = sections.get(getSectionIndex(position)).currency;
        boolean highPrecision = repository.isHighCurrency(currency);
        int scale = highPrecision ? 4 : 2;
        // Every row hides the initial-balance block, so a recycled view never keeps it visible.
        record.initBalanceRoot.setVisibility(View.GONE);
        final View itemRoot = record.recordItemRoot;
        itemRoot.setVisibility(View.VISIBLE);
        // The position is stored as a tag because one shared click listener serves every row,
        // header and thumbnail and has to find out which row was clicked.
        itemRoot.setTag(position);
        final View.OnClickListener listener = this.clickListener;
        itemRoot.setOnClickListener(listener);
        itemRoot.setOnLongClickListener(new PositionLongClickListener(this, position));
        itemRoot.setOnCreateContextMenuListener(this);
        boolean isSectionStart;
        // Position 0 and every stored section offset start a section, so only those rows show the
        // header part.
        if (position != 0 && !this.sectionOffsets.contains(position)) {
            isSectionStart = false;
        } else {
            isSectionStart = true;
        }

        final Context context = this.context;
        final View categoryRoot = record.categoryRoot;
        if (isSectionStart) {
            int sectionIndex = getSectionIndex(position);
            categoryRoot.setTag(position);
            categoryRoot.setOnClickListener(listener);
            categoryRoot.setVisibility(View.VISIBLE);
            record.categoryImage.setVisibility(View.GONE);
            record.categorySubtitle.setVisibility(View.GONE);
            if (this.sections == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }

            String title = sections.get(sectionIndex).title;
            record.categoryTitle.setText(title);
            if (this.sections == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }

            // The header shows the section total without its sign and uses colour for the sign
            // instead: below zero is the expense colour, and zero or above is the income colour.
            BigDecimal totalSum = sections.get(sectionIndex).total;
            BigDecimal absSum = totalSum.abs();
            Intrinsics.checkNotNullExpressionValue(absSum, "totalSum.abs()");
            AbbreviationTextView categorySum = record.categorySum;
            categorySum.setText(absSum, currency, highPrecision);
            categorySum.setTextColor(ContextCompat.getColor(context, totalSum.compareTo(BigDecimal.ZERO) == -1 ? R.color.expenseColor : R.color.incomeColor));
            int collapsedIndex = getSectionIndex(position);
            if (this.sections == null) {
                Intrinsics.throwUninitializedPropertyAccessException("data");
                throw null;
            }

            // A collapsed section hides the record part of its single row, leaving only the header
            // with an expand-more arrow. The record is still bound, but it is not visible.
            boolean collapsed = sections.get(collapsedIndex).collapsed;
            ImageView expandImage = record.expandImage;
            if (collapsed) {
                expandImage.setImageResource(R.drawable.ic_expand_more_black);
                itemRoot.setVisibility(View.GONE);
            } else {
                expandImage.setImageResource(R.drawable.ic_expand_less_black);
                itemRoot.setVisibility(View.VISIBLE);
            }
        } else {
            categoryRoot.setVisibility(View.GONE);
        }

        // The divider shows only when the next row's record belongs to the same sheet. The last
        // row never has one. When the next row is a collapsed section, that section's first record
        // is the one compared.
        int count = this.itemCount;
        View divider = record.divider;
        if (position != count - 1) {
            Record next = getRecord(position + 1);
            if (!Intrinsics.areEqual(entry.getSheetId(), next.getSheetId())) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            divider.setVisibility(View.GONE);
        }

        // The record amount is rebuilt from its integer and fractional parts and rounded half up
        // to 2 or 4 places. A value that rounds to zero shows the draft text in grey instead of a
        // number.
        BigDecimal amount = AmountFormatter.Companion.fromParts(entry.getIntegerPart(), entry.getFractionalPart()).setScale(scale, RoundingMode.HALF_UP);
        int sign = amount.compareTo(BigDecimal.ZERO);
        AbbreviationTextView sum = record.sum;
        int colorRes;
        if (sign == 0) {
            sum.setText(context.getString(R.string.record_draft));
            sum.setTextColor(ContextCompat.getColor(context, R.color.textColorGrey));
        } else {
            int recordType = entry.getType();
            Intrinsics.checkNotNullParameter(context, "context");
            // Type 1 is coloured as an expense, and any other type value as income.
            if (recordType == 1) {
                colorRes = R.color.expenseColor;
            } else {
                colorRes = R.color.incomeColor;
            }

            sum.setTextColor(ContextCompat.getColor(context, colorRes));
            sum.setText(amount, currency, highPrecision);
        }

        // The icon and label come from the type entity looked up by the record's item id at the
        // start of binding.
        Drawable icon = Logger3.getCategoryIcon(type).getDrawable(context);
        ImageView typeIcon = record.typeIcon;
        typeIcon.setImageDrawable(icon);
        String typeLabel = type.getName();
        record.typeLabel.setText(typeLabel);
        SimpleDateFormat backupTimeFormat = DateTimeUtils.backupTimeFormat;
        long date = entry.getCreatedDate();
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
        Intrinsics.checkNotNullExpressionValue(dateFormat, "getDateFormat(context)");
        // Uses the device's locale date format and its 12 or 24 hour setting.
        String dateText = DateTimeUtils.formatDateWithTime(date, dateFormat, android.text.format.DateFormat.is24HourFormat(context));
        record.timeLabel.setText(dateText);
        // An empty geo-tag name shows the no-place text. Otherwise the tag's address is shown, not
        // its name.
        boolean noPlace = entry.getGeoTag().getName().isEmpty();
        TextView locationLabel = record.locationLabel;
        if (noPlace) {
            locationLabel.setText(context.getString(R.string.record_no_place));
        } else {
            locationLabel.setText(entry.getGeoTag().getAddress());
        }

        // Picks the clock icon in three ways. An unflagged record shows the plain clock. A flagged
        // record whose guid the repository reports as linked shows the orange refresh icon with a
        // transparent colour filter. Any other flagged record shows the recurrent icon only when a
        // template exists for the id taken from its guid, and otherwise falls back to the plain
        // clock.
        boolean recurring = entry.isFlagged();
        ImageView timeIcon = record.timeIcon;
        if (!recurring) {
            timeIcon.setImageResource(R.drawable.ic_time_grey);
        } else if (repository.isRecordLinked(entry.getGuid())) {
            timeIcon.setImageResource(R.drawable.refresh_orange2016);
            timeIcon.setColorFilter(ContextCompat.getColor(context, R.color.colorTransparent));
        } else {
            if (repository.findTemplate(RecordUtils.RecordNames.extractTemplateId(entry.getGuid())) != null) {
                timeIcon.setImageResource(R.drawable.recurrent_gray);
            } else {
                timeIcon.setImageResource(R.drawable.ic_time_grey);
            }
        }

        // An empty picture file name hides the thumbnail. Otherwise the stored picture is decoded
        // from its path and drawn as a circle.
        boolean noImage = Intrinsics.areEqual(entry.getPicFile(), "");
        ImageView thumbnail = record.imageThumbnail;
        if (noImage) {
            thumbnail.setVisibility(View.GONE);
        } else {
            thumbnail.setVisibility(View.VISIBLE);
            Bitmap source = BitmapFactory.decodeFile(ImageStorage.getPicturePath(context, entry.getPicFile(), true));
            // The size_50 dimension is used as the radius, so a radius of 50 px gives a 100 x 100
            // bitmap.
            int radius = (int) context.getResources().getDimension(R.dimen.size_50);
            Bitmap rounded = null;
            if (source != null) {
                // Crop the picture into a circle
                int diameter = radius * 2;
                // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle's edge. The source is
                // stretched to a square without keeping its aspect ratio, and the CLAMP shader
                // paints it only inside the drawn circle.
                Paint paint = new Paint(1);
                Bitmap scaled = Bitmap.createScaledBitmap(source, diameter, diameter, false);
                Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(source,diam,diam,false)");
                BitmapShader shader = new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                rounded = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
                Intrinsics.checkNotNullExpressionValue(rounded, "createBitmap(diam, diam, Bitmap.Config.ARGB_8888)");
                Canvas canvas = new Canvas(rounded);
                float center = (float) radius;
                canvas.drawCircle(center, center, center, paint);
            }

            // The bitmap, scale type, tag and click listener are set only when the file decoded.
            // If decoding fails, the view stays visible and is left as it was.
            if (rounded != null) {
                thumbnail.setImageBitmap(rounded);
                thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
                thumbnail.setTag(position);
                thumbnail.setOnClickListener(listener);
            }
        }

        String comment = entry.getDescription();
        record.comment.setText(comment);
        RecordDiff diff;
        // Only a record with a linked guid gets sheet info. It compares its own sheet with the
        // sheet of the linked record, and no info is shown when that record is not found.
        if (entry.getLinkedGuid().length() > 0) {
            Sheet sheet = repository.getSheetByGuid(entry.getSheetId());
            Record linked = repository.findRecord(entry.getLinkedGuid());
            if (linked != null) {
                Sheet linkedSheet = repository.getSheetByGuid(linked.getSheetId());
                String fromCurrency = sheet.getCurrency();
                String toCurrency = linkedSheet.getCurrency();
                BigDecimal value;
                // Different currencies show the rate between the two amounts, made positive and
                // kept to 3 decimals. A zero amount on either side shows 0.000.
                if (!Intrinsics.areEqual(sheet.getCurrency(), linkedSheet.getCurrency())
                        && (AmountFormatter.Companion.fromParts(entry.getIntegerPart(), entry.getFractionalPart()).signum() == 0
                        || AmountFormatter.Companion.fromParts(linked.getIntegerPart(), linked.getFractionalPart()).signum() == 0)) {
                    value = BigDecimal.ZERO.setScale(3, RoundingMode.HALF_EVEN);
                } else if (!Intrinsics.areEqual(sheet.getCurrency(), linkedSheet.getCurrency())) {
                    repository.findCurrencyByTitle(linkedSheet.getCurrency());
                    // divide(divisor, roundingMode) keeps the dividend's scale. The result is then
                    // made positive and set to 3 places, so -100.00 against 25.00 gives 4.000,
                    // from this sheet's currency to the linked one.
                    BigDecimal ratio = AmountFormatter.Companion.fromParts(entry.getIntegerPart(), entry.getFractionalPart())
                            .divide(AmountFormatter.Companion.fromParts(linked.getIntegerPart(), linked.getFractionalPart()), RoundingMode.HALF_EVEN);
                    Intrinsics.checkNotNullExpressionValue(ratio, "this.divide(other, RoundingMode.HALF_EVEN)");
                    value = ratio.abs().setScale(3, RoundingMode.HALF_EVEN);
                    Intrinsics.checkNotNullExpressionValue(value, "DecimalTools.getDecimalV\u2026, RoundingMode.HALF_EVEN)");
                    // Show the rate the other way round when it is below one
                    if (value.compareTo(BigDecimal.ONE) < 0) {
                        BigDecimal inverse = AmountFormatter.Companion.fromParts(linked.getIntegerPart(), linked.getFractionalPart())
                                .divide(AmountFormatter.Companion.fromParts(entry.getIntegerPart(), entry.getFractionalPart()), RoundingMode.HALF_EVEN);
                        Intrinsics.checkNotNullExpressionValue(inverse, "this.divide(other, RoundingMode.HALF_EVEN)");
                        value = inverse.abs().setScale(3, RoundingMode.HALF_EVEN);
                        Intrinsics.checkNotNullExpressionValue(value, "DecimalTools.getDecimalV\u2026, RoundingMode.HALF_EVEN)");
                        fromCurrency = linkedSheet.getCurrency();
                        toCurrency = sheet.getCurrency();
                    }
                } else {
                    // With one currency on both sides, each amount is rebuilt here as the integer
                    // part times 10^4 plus the fractional part times 10^-12. The shown value is
                    // the absolute difference of the two amounts at 3 places, rounded half even.
                    long integerPart = entry.getIntegerPart();
                    long fractionPart = entry.getFractionalPart();
                    BigDecimal own = BigDecimal.valueOf(integerPart).movePointRight(4).add(BigDecimal.valueOf(fractionPart).movePointLeft(12));
                    Intrinsics.checkNotNullExpressionValue(own, "realInt.add(realFract)");
                    integerPart = linked.getIntegerPart();
                    fractionPart = linked.getFractionalPart();
                    BigDecimal other = BigDecimal.valueOf(integerPart).movePointRight(4).add(BigDecimal.valueOf(fractionPart).movePointLeft(12));
                    Intrinsics.checkNotNullExpressionValue(other, "realInt.add(realFract)");
                    BigDecimal difference = own.subtract(other);
                    Intrinsics.checkNotNullExpressionValue(difference, "this.subtract(other)");
                    value = difference.abs().setScale(3, RoundingMode.HALF_EVEN);
                    Intrinsics.checkNotNullExpressionValue(value, "DecimalTools.getDecimalV\u2026, RoundingMode.HALF_EVEN)");
                }

                // Carries both sheet titles, the currency pair in display order and the computed
                // value to the label builder.
                diff = new RecordDiff(sheet.getTitle(), linkedSheet.getTitle(), fromCurrency, toCurrency, value);
            } else {
                diff = null;
            }
        } else {
            diff = null;
        }

        TextView sheetsInfo = record.sheetsInfo;
        if (diff != null) {
            // A positive stored width means the row has been measured before, so the label can be
            // built at once to fit that width.
            float textWidth = record.textWidth;
            if (textWidth > 0.0F) {
                sheetsInfo.setText(AndroidUtils.buildCurrencyRateLabel(diff, entry, this.amountFormatter, sheetsInfo, textWidth));
            } else {
                // The label is built once the view has been measured
                sheetsInfo.getViewTreeObserver().addOnDrawListener(new SheetsInfoDrawListener(record, diff, entry, this));
            }

            sheetsInfo.setVisibility(View.VISIBLE);
        } else {
            sheetsInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        menu.add(0, 0, 0, R.string.delete);
        menu.add(0, 1, 0, R.string.move);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so the layout parameters of the root apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.record_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new RecordViewHolder(view);
    }

    /**
     * Caches the views of one row layout, which holds both the section header part and the record
     * part.
     */
    public static final class RecordViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout recordItemRoot;
        public final RelativeLayout categoryRoot;
        public final ImageView categoryImage;
        public final ImageView expandImage;
        public final TextView categoryTitle;
        public final TextView categorySubtitle;
        public final AbbreviationTextView categorySum;
        public final AbbreviationTextView sum;
        public final ImageView typeIcon;
        public final TextView typeLabel;
        public final TextView locationLabel;
        public final TextView timeLabel;
        public final TextView comment;
        public final View divider;
        public final ImageView timeIcon;
        public final ImageView imageThumbnail;
        public final RelativeLayout initBalanceRoot;
        public final TextView sheetsInfo;
        /**
         * The label width for the sheet-info text. Binding treats 0 or less as not yet measured
         * and defers building the label to a draw listener.
         */
        public float textWidth;

        public RecordViewHolder(View view) {
            super(view);
            View child = view.findViewById(R.id.recordItemRoot);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.recordItemRoot)");
            this.recordItemRoot = (RelativeLayout) child;
            child = view.findViewById(R.id.category_root);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.category_root)");
            this.categoryRoot = (RelativeLayout) child;
            child = view.findViewById(R.id.category_image);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.category_image)");
            this.categoryImage = (ImageView) child;
            child = view.findViewById(R.id.expand_image);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.expand_image)");
            this.expandImage = (ImageView) child;
            child = view.findViewById(R.id.category_title);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.category_title)");
            this.categoryTitle = (TextView) child;
            child = view.findViewById(R.id.category_subtitle);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.category_subtitle)");
            this.categorySubtitle = (TextView) child;
            child = view.findViewById(R.id.category_sum);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.category_sum)");
            this.categorySum = (AbbreviationTextView) child;
            child = view.findViewById(R.id.sum);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.sum)");
            this.sum = (AbbreviationTextView) child;
            child = view.findViewById(R.id.type_icon);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.type_icon)");
            this.typeIcon = (ImageView) child;
            child = view.findViewById(R.id.type_label);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.type_label)");
            this.typeLabel = (TextView) child;
            child = view.findViewById(R.id.location_label);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.location_label)");
            this.locationLabel = (TextView) child;
            child = view.findViewById(R.id.time_label);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.time_label)");
            this.timeLabel = (TextView) child;
            child = view.findViewById(R.id.comment);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.comment)");
            this.comment = (TextView) child;
            child = view.findViewById(R.id.divider);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.divider)");
            this.divider = child;
            child = view.findViewById(R.id.time_icon);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.time_icon)");
            this.timeIcon = (ImageView) child;
            child = view.findViewById(R.id.image_thumbnail);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.image_thumbnail)");
            this.imageThumbnail = (ImageView) child;
            child = view.findViewById(R.id.init_balance_root);
            Intrinsics.checkNotNullExpressionValue(child, "itemView.findViewById(R.id.init_balance_root)");
            this.initBalanceRoot = (RelativeLayout) child;
            View balanceView = view.findViewById(R.id.init_balance_value);
            Intrinsics.checkNotNullExpressionValue(balanceView, "itemView.findViewById(R.id.init_balance_value)");
            AbbreviationTextView initBalanceValue = (AbbreviationTextView) balanceView;
            balanceView = view.findViewById(R.id.tvSheetsInfo);
            Intrinsics.checkNotNullExpressionValue(balanceView, "itemView.findViewById(R.id.tvSheetsInfo)");
            this.sheetsInfo = (TextView) balanceView;
        }
    }
}
