/*
 * A two-operand calculator. inputText is the operand being typed; State keeps the step, both
 * operators and both operands; calculate evaluates them. setValue resets everything from an
 * outside amount. setStep(2) moves the typed text into the first operand and clears the input, so
 * the second operand is typed from scratch. Operator keys use codes -3 to -6 for plus, minus,
 * times and divide.
 */
package unnamed;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * The calculator pane's state: the text on its display, the operand being typed and the value the
 * expression stands for. CalcKeyboardFragment moves it from key to key; steps are 0 empty, 1 first
 * operand, 2 operator entered, 3 second operand, 4 chaining a new operator.
 */
public final class CalcAdapter {
    public static final BigDecimal DEFAULT_VALUE = BigDecimal.ZERO;

    public final AmountFormatter decimalParser;
    public final String decimalSeparator;
    public final State state = new State();
    public String inputText = "";
    public String displayText = "";
    public BigDecimal currentValue = DEFAULT_VALUE;

    public CalcAdapter(BigDecimal startBalance, Context context) {
        decimalParser = new AmountFormatter(context);
        // Fetched once; keySymbol returns it for every key that is not an operator.
        decimalSeparator = decimalParser.getDecimalSeparator2();
        setValue(startBalance);
    }

    /** Shows an amount handed in from outside; a non-zero amount can be typed on or calculated with. */
    public final void setValue(BigDecimal value) {
        currentValue = value;
        displayText = decimalParser.formatValue(value, false, false, false);
        // signum is used so zero at any scale, such as 0.00, resets to the empty step 0; a
        // non-zero amount keeps its formatted text as the input at step 1.
        boolean empty = value.signum() == 0;
        inputText = empty ? "" : displayText;
        state.step = empty ? 0 : 1;
    }

    /** What a key adds to the texts: the operator's sign, or the locale's decimal separator. */
    public final String keySymbol(int keyCode) {
        switch (keyCode) {
            case -3:
                return "+";
            case -4:
                return "-";
            case -5:
                return "*";
            case -6:
                return "/";
            // Any other code, including an unknown one, adds the decimal separator.
            default:
                return decimalSeparator;
        }
    }

    /** The value of what is typed so far; the operand being typed is read from inputText. */
    public final BigDecimal calculate() {
        switch (state.step) {
            case 0:
                return DEFAULT_VALUE;
            case 1:
                // Step 1: the input is parsed into operand 0, and that operand is the value.
                state.setOperand(0, inputText);
                return state.operands[0];
            case 2:
                // Step 2: only an operator has been added since the first operand, so the first
                // operand is still the value.
                return state.operands[0];
            default: {
                // Steps 3 and 4 both parse the current input as the second operand.
                state.setOperand(1, inputText);
                BigDecimal first = state.operands[0];
                BigDecimal second = state.operands[1];
                // For example, operands 7 and 2 give 9 with -3, 5 with -4, and 3.50000000000000
                // with the divide code (scale 14, HALF_EVEN).
                switch (state.pendingOperator) {
                    case -3:
                        return first.add(second);
                    case -4:
                        return first.subtract(second);
                    case -5:
                        return first.multiply(second);
                    // Also covers a pendingOperator of 0, its value before any operator was taken,
                    // so that case divides too.
                    default:
                        // nothing to divide by yet
                        return second.signum() == 0 ? first : first.divide(second, 14, RoundingMode.HALF_EVEN);
                }
            }
        }
    }

    public final class State {
        public int step;
        // the last operator key, and the one between the two operands
        public int operator;
        /**
         * Set only when setStep moves to step 2 from step 1 or 4, so a later operator key changes
         * operator without changing the one applied.
         */
        int pendingOperator;
        public final BigDecimal[] operands = {DEFAULT_VALUE, DEFAULT_VALUE};

        public final void setOperand(int index, String text) {
            // Parsed with the locale-aware formatter, which matches the separator that keySymbol
            // adds.
            operands[index] = decimalParser.parseLocalized(text);
        }

        /**
         * An operator after the first operand (step 1), or after a calculated expression (step 4),
         * takes what is typed as the first operand; the second is typed from an empty input.
         */
        public final void setStep(int step) {
            // For example, typing 7 then + at step 1 stores 7 as operand 0 and + as pending, and
            // empties the input; from the other steps only the step changes.
            if (step == 2 && (this.step == 1 || this.step == 4)) {
                setOperand(0, inputText);
                pendingOperator = operator;
                inputText = "";
            }
            this.step = step;
        }
    }
}
