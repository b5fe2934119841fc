/*
 * Shape of an account balance response: accounts with address and tokens, each token with supply
 * and borrow balances as value strings, plus an error string.
 */
package ralvanex.defioverview.type.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompoundBalance {
    public List<Account> accounts;
    public String error;

    public class Account {
        public String address;
        public List<Token> tokens;
    }

    public class Token {
        public String symbol;

        /**
         * SerializedName maps the supply_balance_underlying and borrow_balance_underlying keys
         * onto these shorter field names.
         */
        @SerializedName("supply_balance_underlying")
        public Balance supplyBalance;

        @SerializedName("borrow_balance_underlying")
        public Balance borrowBalance;
    }

    public class Balance {
        public String value;
    }
}
