package syvetra.separator;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Thousands group separator
 */
public class Separator {

    private static final Separator instance = new Separator();

    /**
     * Return singleton instance
     *
     * @return the shared Separator
     */
    public static Separator getInstance() {
        return instance;
    }

    /**
     * add thousands separator to current number
     *
     * @param s is given number to be separated
     * @param locale locale used for formatting
     *
     * @return String contains separated number, or an empty string if s is not a number
     */
    public String doSeparate(String s, Locale locale) {
        // The pattern fixes exactly two fraction digits and replaces the limits set above. For
        // example, "1234.5" becomes "1,234.50" in Locale.US.
        String NUMBER_FORMAT = "#,###,###,##0.00";
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(locale);

        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(0);
        decimalFormat.applyPattern(NUMBER_FORMAT);
        String str = "";
        // A null s throws NullPointerException, which is not caught here. Only a non-numeric
        // string gives the empty result.
        try {
            str = decimalFormat.format(
                    Double.parseDouble(s));

        } catch (NumberFormatException NFE) {
            NFE.printStackTrace();
        }

        return str;
    }
}
