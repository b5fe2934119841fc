/*
 * Process-wide static state: the selected portfolio's UUID and its records keyed by string.
 */
package ralvanex.defioverview.utils;

import java.util.Map;

import ralvanex.defioverview.type.PortfolioRecord;

public class PortfolioUtils {

    public static String selectedPortfolioUUID;
    public static Map<String, PortfolioRecord> selectedPortfolioRecords;
}
