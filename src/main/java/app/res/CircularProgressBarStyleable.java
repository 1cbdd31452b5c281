package app.res;

import com.mivelor.pdf.R;

/** The styleable of the common CircularProgressBar, as its code names it. */
public final class CircularProgressBarStyleable {

    public static final int[] attrs = R.styleable.CircularProgressBar;
}
