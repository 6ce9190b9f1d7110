package billing;

/**
 * Stand-in for the store's in-app billing, which can't be reached here. Nothing is paid: a purchase comes back
 * unpaid and no product is owned; only a test's own call to setPaid changes that.
 */
public final class PlayBilling {
    private static boolean paid;

    private PlayBilling() {
    }

    /** Asks the store to sell the product; whether it was paid. */
    public static boolean purchase(String productId) {
        return paid;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
