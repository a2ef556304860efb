/*
 * Turns taps on a calculator keypad into an arithmetic expression and publishes the display text
 * and its computed value to a shared SheetState view model. onViewCreated binds every key to
 * onClick. onClick maps the pressed view to a key code, edits the CalcAdapter's input text,
 * display text and step in one switch, recomputes the value and posts a CalcUpdate. The step
 * number (0 to 4) records how far the expression has got, and each key branch moves it. Values
 * that SheetState.state emits are parsed back into the adapter and kept in startBalance.
 */
package com.mellabex.costtrack.android.view.recordadd.calc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.mellabex.costtrack.android.R;
import com.mellabex.costtrack.android.view.recordadd.InteractionComponentFragment;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.NoSuchElementException;

import unnamed.CalcAdapter;
import unnamed.CalcUpdate;
import unnamed.AmountFormatter;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import unnamed.SheetState;

/**
 * Acts as its own click listener for all keypad views, so onClick must tell the keys apart by view
 * id.
 */
public final class CalcKeyboardFragment extends InteractionComponentFragment implements View.OnClickListener
{
    /**
     * Created in onCreate. Reading it earlier through getCalcAdapter throws.
     */
    public CalcAdapter calcAdapter;

    /**
     * Starting value handed to the {@code CalcAdapter} when the fragment is created.
     */
    public BigDecimal startBalance;

    /**
     * Resolves the SheetState view model through ViewModelLookup on first use, scoped by the
     * back-stack entry that NavControllerLookup finds.
     */
    public final Lazy viewModelLazy;

    public final char multiplySign;

    public final char divideSign;

    /**
     * Filled in onViewCreated in digit order, btn0 to btn9, so a button's index equals its digit.
     * digitKeyCode depends on that order.
     */
    public final ArrayList<Button> digitButtons;

    /**
     * Maps view ids to views already found under the current root view. onDestroyView empties it.
     */
    public final LinkedHashMap viewCache7;

    public CalcKeyboardFragment()
    {
        super();
        // The cache and the digit list exist before any view does, because both lifecycle
        // callbacks and onClick use them.
        viewCache7 = new LinkedHashMap<>();
        final NavControllerLookup lookup = new NavControllerLookup(this);
        viewModelLazy = LazyKt.lazy(new ViewModelLookup(this, lookup));
        multiplySign = '×';
        divideSign = '÷';
        digitButtons = new ArrayList<>();
        // Stays at zero unless a caller sets it before onCreate, or SheetState.state later emits a
        // value.
        startBalance = BigDecimal.ZERO;
    }

    /**
     * Looks the id up in the cache first. On a miss it searches the fragment's root view and
     * caches only a hit. It returns null when there is no view yet or the id is absent, and the
     * callers' casts and getId calls then fail.
     */
    public final View findCachedView(final int id) {
        final LinkedHashMap cache = this.viewCache7;
        View view = (View) cache.get(id);
        if (view == null) {
            final View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Guards the late-initialised adapter. Use it instead of the field so a call before onCreate
     * fails with a named error.
     */
    private CalcAdapter getCalcAdapter() {
        final CalcAdapter adapter = this.calcAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calcAdapter");
            throw null;
        }
        return adapter;
    }

    /**
     * Index of the digit button with the given id; falls back to the clear key code.
     */
    private int digitKeyCode(final int id) {
        // An id that matches no digit button yields -2, the clear code. The loop keeps the last
        // match, so btn7 gives 7.
        int keyCode = -2;
        final ArrayList<Button> buttons = this.digitButtons;
        final int size = buttons.size();
        for (int index = 0; index < size; index++) {
            if (buttons.get(index).getId() == id) {
                keyCode = index;
            }
        }
        return keyCode;
    }

    @Override
    public final void onClick(final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        final int clickedId = v.getId();
        // Negative codes are operation keys, non-negative codes are digits.
        final int keyCode = (clickedId == ((ImageView)this.findCachedView(R.id.btnDelete)).getId()) ? -1
                : ((clickedId == ((Button)this.findCachedView(R.id.btnClear)).getId()) ? -2
                : ((clickedId == ((Button)this.findCachedView(R.id.btnEqual)).getId()) ? -8
                : ((clickedId == ((Button)this.findCachedView(R.id.btnDot)).getId()) ? -7
                : ((clickedId == ((Button)this.findCachedView(R.id.btnAdd)).getId()) ? -3
                : ((clickedId == ((Button)this.findCachedView(R.id.btnSub)).getId()) ? -4
                : ((clickedId == ((Button)this.findCachedView(R.id.btnMult)).getId()) ? -5
                : ((clickedId == ((Button)this.findCachedView(R.id.btnDiv)).getId()) ? -6
                : this.digitKeyCode(clickedId))))))));
        // Every branch below edits the adapter's inputText, which holds the operand being typed,
        // and its displayText, which holds the whole expression shown. Every branch also advances
        // state.step.
        final CalcAdapter adapter = getCalcAdapter();
        final AmountFormatter parser = adapter.decimalParser;
        final CalcAdapter.State state = adapter.state;
        switch (keyCode) {
            // On equals, the text being typed is saved as the first or second operand depending on
            // the step. The formatted result then replaces both texts, and step 1 lets the result
            // serve as a first operand.
            case -8: {
                final int step = state.step;
                if (step != 1) {
                    if (step == 3) {
                        state.setOperand(1, adapter.inputText);
                    }
                } else {
                    state.setOperand(0, adapter.inputText);
                }
                final String result = adapter.inputText =
                        parser.formatValue(adapter.currentValue = adapter.calculate(), false, false, false);
                state.setStep(1);
                adapter.displayText = result;
                break;
            }
            case -7: {
                // Appends the adapter's decimal symbol to both texts. Steps 0 and 1 stay in the
                // first operand (1) and steps 2 and 3 in the second (3).
                adapter.inputText = adapter.inputText + adapter.keySymbol(keyCode);
                adapter.displayText = adapter.displayText + adapter.keySymbol(keyCode);
                final int step = state.step;
                if (step == 0 || step == 1) {
                    state.setStep(1);
                } else if (step == 2 || step == 3) {
                    state.setStep(3);
                }
                adapter.currentValue = adapter.calculate();
                break;
            }
            case -6:
            case -5:
            case -4:
            case -3: {
                // The operator is recorded even when the step below ignores the key.
                state.operator = keyCode;
                final int step = state.step;
                if (step == 0) {
                    // Only a leading minus is accepted before the first operand.
                    if (keyCode == -4) {
                        adapter.inputText = adapter.displayText = adapter.keySymbol(keyCode);
                        state.setStep(1);
                        adapter.currentValue = adapter.calculate();
                    }
                } else if (step == 1) {
                    adapter.displayText = adapter.displayText + adapter.keySymbol(keyCode);
                    state.setStep(2);
                    adapter.currentValue = adapter.calculate();
                } else if (step == 2) {
                    // Only a minus sign may follow another operator.
                    if (keyCode == -4) {
                        adapter.displayText = adapter.displayText + adapter.keySymbol(keyCode);
                        adapter.inputText = adapter.keySymbol(keyCode);
                        state.setStep(3);
                        adapter.currentValue = adapter.calculate();
                    }
                } else if (step == 3) {
                    state.setStep(4);
                    if (!Intrinsics.areEqual(adapter.currentValue = adapter.calculate(), CalcAdapter.DEFAULT_VALUE)) {
                        adapter.inputText = parser.formatValue(adapter.currentValue, false, false, false);
                        state.setStep(2);
                        adapter.displayText = parser.formatValue(adapter.currentValue, false, false, false)
                                + adapter.keySymbol(keyCode);
                    } else {
                        adapter.displayText = parser.formatValue(adapter.currentValue, false, false, false);
                        state.setStep(0);
                        adapter.inputText = "";
                    }
                }
                break;
            }
            // Clear resets to step 0 with empty input, but the display shows the formatted result
            // of calculate rather than a blank.
            case -2:
                state.setStep(0);
                adapter.displayText = parser.formatValue(adapter.currentValue = adapter.calculate(), false, false, false);
                adapter.inputText = "";
                break;
            case -1:
                // Delete removes one character only while the display holds more than one.
                // Deleting a single remaining character falls through to the same reset as clear.
                if (adapter.displayText.length() > 1) {
                    final String text = adapter.displayText;
                    if (text.length() == 0) {
                        throw new NoSuchElementException("Char sequence is empty.");
                    }
                    final String lastChar = String.valueOf(text.charAt(StringsKt.getLastIndex(text)));
                    adapter.displayText = StringsKt.dropLast(adapter.displayText, 1);
                    // Operators are only part of the display text, not of the current input.
                    if (!(lastChar.equals("*") || lastChar.equals("+") || lastChar.equals("-") || lastChar.equals("/"))) {
                        adapter.inputText = StringsKt.dropLast(adapter.inputText, 1);
                    }
                    // Steps back through the expression. Removing the operator at step 2 restores
                    // the first operand as input. At step 3, emptied input returns to step 2, and
                    // step 4 returns to 3.
                    final int step = state.step;
                    if (step == 1) {
                        state.setStep(1);
                    } else if (step == 2) {
                        adapter.inputText = parser.formatValue(state.operands[0], false, false, false);
                        state.setStep(1);
                    } else if (step == 3) {
                        if (adapter.inputText.length() == 0) {
                            state.setStep(2);
                        } else {
                            state.setStep(3);
                        }
                    } else if (step == 4) {
                        state.setStep(3);
                    }
                    adapter.currentValue = adapter.calculate();
                    break;
                }
                state.setStep(0);
                adapter.displayText = parser.formatValue(adapter.currentValue = adapter.calculate(), false, false, false);
                adapter.inputText = "";
                break;
            default: {
                // Digits are appended as their integer key code, so pressing 7 adds "7".
                final String input = adapter.inputText = adapter.inputText + keyCode;
                final int step = state.step;
                if (step == 0) {
                    adapter.displayText = input;
                    state.setStep(1);
                } else if (step == 1) {
                    adapter.displayText = adapter.displayText + keyCode;
                    state.setStep(1);
                } else if (step == 2 || step == 3) {
                    adapter.displayText = adapter.displayText + keyCode;
                    state.setStep(3);
                }
                // Only the display text is capped at 18 characters, so a 19th character is cut off
                // while inputText keeps it.
                if (adapter.displayText.length() > 18) {
                    adapter.displayText = adapter.displayText.substring(0, 18);
                }
                adapter.currentValue = adapter.calculate();
                break;
            }
        }
        getCalcAdapter().currentValue.setScale(2, RoundingMode.HALF_EVEN);
        // Posting to updates is how the typed expression and its value reach observers of
        // SheetState after every key press.
        final MutableLiveData updates = ((SheetState)this.viewModelLazy.getValue()).updates;
        final CalcAdapter current = getCalcAdapter();
        updates.setValue(new CalcUpdate(current.displayText, current.currentValue));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before the view exists, so onViewCreated can read the decimal separator and
        // onClick the state.
        this.calcAdapter = new CalcAdapter(startBalance, requireActivity());
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_calc_keyboard, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Without this, a recreated view would append ten more buttons. Digits would then map to
        // indices 10 to 19, and digitKeyCode keeps the last match.
        this.digitButtons.clear();
        // Drops views from the destroyed layout so findCachedView searches the new root.
        this.clearViewCache();
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button)this.findCachedView(R.id.btnMult)).setText(String.valueOf(this.multiplySign));
        ((Button)this.findCachedView(R.id.btnMult)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnDiv)).setText(String.valueOf(this.divideSign));
        ((Button)this.findCachedView(R.id.btnDiv)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnAdd)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnSub)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnClear)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnDot)).setText(getCalcAdapter().decimalSeparator);
        ((Button)this.findCachedView(R.id.btnDot)).setOnClickListener((View.OnClickListener)this);
        ((ImageView)this.findCachedView(R.id.btnDelete)).setOnClickListener((View.OnClickListener)this);
        ((Button)this.findCachedView(R.id.btnEqual)).setOnClickListener((View.OnClickListener)this);
        ArrayList buttons = this.digitButtons;
        Button digitButton = (Button)view.findViewById(R.id.btn0);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn1);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn2);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn3);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn4);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn5);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn6);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn7);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn8);
        buttons.add(digitButton);
        buttons = this.digitButtons;
        digitButton = (Button)view.findViewById(R.id.btn9);
        buttons.add(digitButton);

        for (final Object element : digitButtons) {
            final Button button = (Button)element;
            button.setOnClickListener((View.OnClickListener)this);
        }

        ((SheetState)this.viewModelLazy.getValue()).state.observe(this.getViewLifecycleOwner(),
                text -> getCalcAdapter().setValue(startBalance = getCalcAdapter().decimalParser.parseLocalized(text)));
    }

    @Override
    public final void clearViewCache() {
        this.viewCache7.clear();
    }

    public static final int INITIAL_STATE = 0;
}
