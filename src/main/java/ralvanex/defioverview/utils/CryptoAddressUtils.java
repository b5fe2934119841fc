/*
 * Routes save, delete and lookup of tracked addresses to the storage class of each network, chosen
 * by a switch on NetworkEnum. Seven values have a branch: ETHEREUM, XDAI, ETHEREUM_CLASSIC,
 * BITCOIN, TRON, COSMOS and ICON. Any other value matches no storage, so saves and deletes do
 * nothing and lookups return null. When saving, the caller must pass an address object whose
 * concrete type matches the network, because each branch casts to that type.
 */
package ralvanex.defioverview.utils;

import java.util.Date;

import ralvanex.defioverview.enums.NetworkEnum;
import ralvanex.defioverview.model.tracker.atom.AtomAddress;
import ralvanex.defioverview.model.tracker.atom.AtomDao;
import ralvanex.defioverview.model.tracker.btc.BitcoinDao;
import ralvanex.defioverview.model.tracker.btc.BtcAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutAddress;
import ralvanex.defioverview.model.tracker.etc.EtcBlockScoutDao;
import ralvanex.defioverview.model.tracker.eth.BlockScoutAddress;
import ralvanex.defioverview.model.tracker.eth.BlockScoutDao;
import ralvanex.defioverview.model.tracker.icx.IconAddress;
import ralvanex.defioverview.model.tracker.icx.IconDao;
import ralvanex.defioverview.model.tracker.trx.TronAddress;
import ralvanex.defioverview.model.tracker.trx.TronDao;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutAddress;
import ralvanex.defioverview.model.tracker.xdai.XdaiBlockScoutDao;
import ralvanex.defioverview.type.explorer.CryptoAddress;

/**
 * Generic methods for saving, deleting and retrieving addresses through the DAO of each network.
 */
public class CryptoAddressUtils {

    /**
     * Private so the class serves only as a holder of static routing methods.
     */
    private CryptoAddressUtils() {

    }

    /**
     * Marks the address as saved and stamps it with the current time in milliseconds before
     * storing it. For a network with no branch, those two fields still change on the passed
     * object, but nothing is stored.
     */
    public static void saveCryptoAddress(CryptoAddress address, NetworkEnum network) {
        address.setSaved(true);
        address.setTimestamp(new Date().getTime());
        // A null network makes this switch throw NullPointerException, as any switch on a null
        // enum does.
        switch (network) {
            case ETHEREUM:
                // The cast throws ClassCastException if the address is not the type this network's
                // storage expects, for example a Bitcoin address passed with ETHEREUM; the saved
                // flag and timestamp set above stay on the object.
                BlockScoutDao.updateOrCreateAddress((BlockScoutAddress) address);
                break;
            case XDAI:
                XdaiBlockScoutDao.updateOrCreateAddress((XdaiBlockScoutAddress) address);
                break;
            case ETHEREUM_CLASSIC:
                EtcBlockScoutDao.updateOrCreateAddress((EtcBlockScoutAddress) address);
                break;
            case BITCOIN:
                BitcoinDao.updateOrCreateAddress((BtcAddress) address);
                break;
            case TRON:
                TronDao.updateOrCreateAddress((TronAddress) address);
                break;
            case COSMOS:
                AtomDao.updateOrCreateAddress((AtomAddress) address);
                break;
            case ICON:
                IconDao.updateOrCreateAddress((IconAddress) address);
                break;
            default:
                break;
        }
    }

    /**
     * Deletes by the address hash only, so no other field of the passed object is consulted.
     */
    public static void deleteCryptoAddress(CryptoAddress address, NetworkEnum network) {
        switch (network) {
            case ETHEREUM:
                BlockScoutDao.deleteAddress(address.getHash());
                break;
            case XDAI:
                XdaiBlockScoutDao.deleteAddress(address.getHash());
                break;
            case ETHEREUM_CLASSIC:
                EtcBlockScoutDao.deleteAddress(address.getHash());
                break;
            case BITCOIN:
                BitcoinDao.deleteAddress(address.getHash());
                break;
            case TRON:
                TronDao.deleteAddress(address.getHash());
                break;
            case COSMOS:
                AtomDao.deleteAddress(address.getHash());
                break;
            case ICON:
                IconDao.deleteAddress(address.getHash());
                break;
            default:
                break;
        }
    }

    /**
     * Returns whatever the network's storage finds for this hash, passed straight back, including
     * its result for an unknown hash.
     */
    public static CryptoAddress getCryptoAddress(String hash, NetworkEnum network) {
        switch (network) {
            case ETHEREUM:
                return BlockScoutDao.findAddress(hash);
            case XDAI:
                return XdaiBlockScoutDao.findAddress(hash);
            case ETHEREUM_CLASSIC:
                return EtcBlockScoutDao.findAddress(hash);
            case BITCOIN:
                return BitcoinDao.findAddress(hash);
            case TRON:
                return TronDao.findAddress(hash);
            case COSMOS:
                return AtomDao.findAddress(hash);
            case ICON:
                return IconDao.findAddress(hash);
            default:
                break;
        }
        // Reached only for networks without a branch above.
        return null;
    }

    /**
     * Same routing as the two-argument lookup, with readOnly handed unchanged to each storage's
     * findAddress; that storage decides what the flag changes.
     */
    public static CryptoAddress getCryptoAddress(String hash, NetworkEnum network,
                                                 boolean readOnly) {
        switch (network) {
            case ETHEREUM:
                return BlockScoutDao.findAddress(hash, readOnly);
            case XDAI:
                return XdaiBlockScoutDao.findAddress(hash, readOnly);
            case ETHEREUM_CLASSIC:
                return EtcBlockScoutDao.findAddress(hash, readOnly);
            case BITCOIN:
                return BitcoinDao.findAddress(hash, readOnly);
            case TRON:
                return TronDao.findAddress(hash, readOnly);
            case COSMOS:
                return AtomDao.findAddress(hash, readOnly);
            case ICON:
                return IconDao.findAddress(hash, readOnly);
            default:
                break;
        }
        return null;
    }

}
