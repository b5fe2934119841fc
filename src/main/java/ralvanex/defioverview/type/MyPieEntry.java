package ralvanex.defioverview.type;

import com.github.mikephil.charting.data.PieEntry;

/**
 * A pie slice that also carries the full name and the formatted amount, shown when the slice is
 * selected. The label may be shortened or empty for small slices; the name never is.
 */
public class MyPieEntry extends PieEntry {
    private final String name;
    private final String formattedValue;

    public MyPieEntry(float value, String label, String name, String formattedValue) {
        super(value, label);
        this.name = name;
        this.formattedValue = formattedValue;
    }

    public String getName() {
        return name;
    }

    /**
     * The amount already converted and formatted with its currency unit.
     */
    public String getFormattedValue() {
        return formattedValue;
    }
}
