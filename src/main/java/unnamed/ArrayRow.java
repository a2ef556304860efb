/*
 * Holds one row of a linear system as a constant, an optional pivot variable and a list of
 * coefficients kept in RowVariables. The two create methods fill the row with three signed unit
 * terms and a non-negative constant, and flip every sign when the amount is negative. setPivot
 * then solves the row for a chosen variable: it removes that variable and divides the constant and
 * the remaining coefficients by the variable's negated coefficient. toString walks the same linked
 * list from head through next that setPivot uses.
 */
package unnamed;

public class ArrayRow {
    /**
     * The create methods store only the absolute value of their amount here, and setPivot divides
     * it along with the coefficients.
     */
    public float constantValue = 0.0f;
    public boolean isSolved = false;
    public SolverVariable pivotVariable = null;
    /**
     * Coefficient storage, created once with this row as its owner and the given cache.
     */
    public final RowVariables system;

    public ArrayRow(Cache cache) {
        this.system = new RowVariables(this, cache);
    }

    public final void addSingleton(LinearSystem linearSystem, int index) {
        SolverVariable variable = linearSystem.getVariable(index);
        RowVariables rowVariables = this.system;
        rowVariables.add(variable, 1.0f);
        rowVariables.add(linearSystem.getVariable(index), -1.0f);
    }

    /**
     * Sets coefficients -1, +1, +1 on first, second and third and the constant to the amount when
     * it is positive; for amount -3 the signs flip to +1, -1, -1 and the constant becomes 3. An
     * amount of 0 leaves the existing constant in place.
     */
    public final void createRowLowerThan(SolverVariable first, SolverVariable second, SolverVariable third, int amount) {
        boolean negative = false;
        if (amount != 0) {
            if (amount < 0) {
                amount *= -1;
                negative = true;
            }
            this.constantValue = amount;
        }
        RowVariables rowVariables = this.system;
        if (!negative) {
            rowVariables.add(first, -1.0f);
            rowVariables.add(second, 1.0f);
            rowVariables.add(third, 1.0f);
            return;
        }
        rowVariables.add(first, 1.0f);
        rowVariables.add(second, -1.0f);
        rowVariables.add(third, -1.0f);
    }

    /**
     * Differs from createRowLowerThan only in that third takes the same sign as first: a positive
     * amount gives -1, +1, -1 and a negative amount gives +1, -1, +1, both with constant |amount|.
     */
    public final void createRowGreaterThan(SolverVariable first, SolverVariable second, SolverVariable third, int amount) {
        boolean negative = false;
        if (amount != 0) {
            if (amount < 0) {
                amount = (-1) * amount;
                negative = true;
            }
            this.constantValue = amount;
        }
        RowVariables rowVariables = this.system;
        if (!negative) {
            rowVariables.add(first, -1.0f);
            rowVariables.add(second, 1.0f);
            rowVariables.add(third, -1.0f);
            return;
        }
        rowVariables.add(first, 1.0f);
        rowVariables.add(second, -1.0f);
        rowVariables.add(third, 1.0f);
    }

    public final void setPivot(SolverVariable variable) {
        SolverVariable previousPivot = this.pivotVariable;
        RowVariables rowVariables = this.system;
        // Any previous pivot goes back into the terms with coefficient -1 before the new pivot is
        // taken out.
        if (previousPivot != null) {
            rowVariables.add(previousPivot, -1.0f);
            this.pivotVariable = null;
        }
        // remove returns the variable's coefficient and negating it gives the divisor, so a
        // coefficient of -1 gives divisor 1 and the early return skips all division. With constant
        // 6 and coefficient -2 the divisor is 2 and the constant becomes 3.
        float divisor = rowVariables.remove(variable, true) * (-1.0f);
        this.pivotVariable = variable;
        if (divisor == 1.0f) {
            return;
        }
        this.constantValue /= divisor;
        int current = rowVariables.head;
        int count = 0;
        while (true) {
            // The walk is also bounded by size, so it stops after at most size entries even if the
            // next chain were longer.
            if (current != -1 && count < rowVariables.size) {
                float[] values = rowVariables.values;
                values[current] = values[current] / divisor;
                current = rowVariables.next[current];
                count++;
            } else {
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // The text starts with the pivot name, or 0 when there is no pivot, followed by the equals
        // sign.
        String join = PathJoiner.join(this.pivotVariable == null ? "0" : "" + this.pivotVariable, " = ");
        boolean hasTerms = false;
        if (this.constantValue != 0.0f) {
            join = Strings.builder(join).append(this.constantValue).toString();
            hasTerms = true;
        }
        RowVariables rowVariables = this.system;
        int size = rowVariables.size;
        // For each index whose getAt result is non-null, the coefficient is found by stepping the
        // same number of links from head. Printing therefore costs time quadratic in size.
        for (int index = 0; index < size; index++) {
            if (rowVariables.getAt(index) != null) {
                int current = rowVariables.head;
                float coefficient = 0.0f;
                int position = 0;
                while (true) {
                    if (current == -1 || position >= rowVariables.size) {
                        break;
                    } else if (position == index) {
                        coefficient = rowVariables.values[current];
                        break;
                    } else {
                        current = rowVariables.next[current];
                        position++;
                    }
                }
                if (coefficient != 0.0f) {
                    // The first printed term gets a bare leading minus. Later terms get a spaced
                    // plus or minus, and a negative magnitude is made positive before it is
                    // printed.
                    if (!hasTerms) {
                        if (coefficient < 0.0f) {
                            join = PathJoiner.join(join, "- ");
                            coefficient *= -1.0f;
                        }
                    } else if (coefficient > 0.0f) {
                        join = PathJoiner.join(join, " + ");
                    } else {
                        join = PathJoiner.join(join, " - ");
                        coefficient *= -1.0f;
                    }
                    // A unit coefficient is printed without its number.
                    if (coefficient == 1.0f) {
                        join = PathJoiner.join(join, "null");
                    } else {
                        join = join + coefficient + " null";
                    }
                    hasTerms = true;
                }
            }
        }
        // A row with no constant and no non-zero coefficient prints 0.0 after the equals sign.
        return !hasTerms ? PathJoiner.join(join, "0.0") : join;
    }
}
