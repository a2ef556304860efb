package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding base for the settings layout. It holds the views passed in by the subclass, plus a
 * replaceable view model.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
	public static final int DEFAULT_INDEX = 0;

	public final RelativeLayout layoutB;
	public final RelativeLayout layoutC;
	public final RelativeLayout layoutD;
	public final RelativeLayout layoutE;
	public final RelativeLayout layoutF;
	public final Switch switchG;
	public final RelativeLayout layoutH;
	public final Switch switchI;
	public final RelativeLayout layoutJ;
	public final RelativeLayout layoutK;
	public final RelativeLayout layoutL;
	public final RelativeLayout layoutM;
	public final ProgressBar progressBarN;
	public final RelativeLayout layoutO;
	public final TextView textViewP;
	public final RelativeLayout layoutQ;
	public final View viewR;
	public final RelativeLayout layoutS;
	public final RelativeLayout layoutT;
	public final RelativeLayout layoutU;
	public final RelativeLayout layoutV;
	public final RelativeLayout layoutW;
	public final RelativeLayout layoutX;
	public final TextView textViewY;
	public final RelativeLayout layoutZ;
	public final AppCompatSpinner spinnerJ0;
	public final Spinner spinnerK0;
	public final Switch switchL0;
	public final Switch switchM0;
	public final Switch switchN0;
	public final RelativeLayout layoutO0;
	public final TextView textViewP0;
	public final TextView textViewQ0;
	public final TextView textViewR0;
	public final TextView textViewS0;
	public final TextView textViewT0;
	public final TextView textViewU0;
	public final RelativeLayout layoutV0;
	public final RelativeLayout layoutW0;
	/**
	 * Unlike the final views, viewModel can change after construction through setViewModel.
	 */
	public SettingsViewModel viewModel;

	/**
	 * Views are assigned to fields in parameter order. Reordering parameters means changing every
	 * caller to match.
	 */
	public SettingsBindingBase(Object obj, View view, RelativeLayout layoutB, RelativeLayout layoutC, RelativeLayout layoutD, RelativeLayout layoutE, RelativeLayout layoutF, Switch switchG, RelativeLayout layoutH, Switch switchI, RelativeLayout layoutJ, RelativeLayout layoutK, RelativeLayout layoutL, RelativeLayout layoutM, ProgressBar progressBarN, RelativeLayout layoutO, TextView textViewP, RelativeLayout layoutQ, View viewR, RelativeLayout layoutS, RelativeLayout layoutT, RelativeLayout layoutU, RelativeLayout layoutV, RelativeLayout layoutW, RelativeLayout layoutX, TextView textViewY, RelativeLayout layoutZ, AppCompatSpinner spinnerJ0, Spinner spinnerK0, Switch switchL0, Switch switchM0, Switch switchN0, RelativeLayout layoutO0, TextView textViewP0, TextView textViewQ0, TextView textViewR0, TextView textViewS0, TextView textViewT0, TextView textViewU0, RelativeLayout layoutV0, RelativeLayout layoutW0) {
		super(18, view, obj);
		this.layoutB = layoutB;
		this.layoutC = layoutC;
		this.layoutD = layoutD;
		this.layoutE = layoutE;
		this.layoutF = layoutF;
		this.switchG = switchG;
		this.layoutH = layoutH;
		this.switchI = switchI;
		this.layoutJ = layoutJ;
		this.layoutK = layoutK;
		this.layoutL = layoutL;
		this.layoutM = layoutM;
		this.progressBarN = progressBarN;
		this.layoutO = layoutO;
		this.textViewP = textViewP;
		this.layoutQ = layoutQ;
		this.viewR = viewR;
		this.layoutS = layoutS;
		this.layoutT = layoutT;
		this.layoutU = layoutU;
		this.layoutV = layoutV;
		this.layoutW = layoutW;
		this.layoutX = layoutX;
		this.textViewY = textViewY;
		this.layoutZ = layoutZ;
		this.spinnerJ0 = spinnerJ0;
		this.spinnerK0 = spinnerK0;
		this.switchL0 = switchL0;
		this.switchM0 = switchM0;
		this.switchN0 = switchN0;
		this.layoutO0 = layoutO0;
		this.textViewP0 = textViewP0;
		this.textViewQ0 = textViewQ0;
		this.textViewR0 = textViewR0;
		this.textViewS0 = textViewS0;
		this.textViewT0 = textViewT0;
		this.textViewU0 = textViewU0;
		this.layoutV0 = layoutV0;
		this.layoutW0 = layoutW0;
	}

	public abstract void setViewModel(SettingsViewModel viewModel);
}
