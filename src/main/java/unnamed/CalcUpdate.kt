package unnamed

import java.math.BigDecimal

/**
 * What the calculator pane shows after a key: its display text and the value it stands for
 * (SheetState.updates; the transfer screen takes it apart as (text, value)).
 */
data class CalcUpdate(val text: String, val value: BigDecimal)
