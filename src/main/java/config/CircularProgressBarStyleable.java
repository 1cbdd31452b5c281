package config;

import com.mivelor.pdf.R;

/** The styleables of the common widgets, as their code names them. */
public final class CircularProgressBarStyleable {

    public static final int[] solidButton = R.styleable.SolidButton;

    public static final int[] imeDetectiveEditText = R.styleable.ImeDetectiveEditText;
}
