/*
 * Wraps a map from store product id to QProduct and answers per plan by looking up
 * PlanType.productId; both lookups read the map on each call and never change it.
 */
package unnamed;

import com.qonversion.android.sdk.dto.products.QProduct;

import java.util.Collections;
import java.util.Map;

/** The plans' prices and trials, as the store lists them. */
public final class ProductCatalog {
    /**
     * With no products, priceFor gives an all-null Price and trialFor gives null for every plan.
     */
    public static final ProductCatalog EMPTY = new ProductCatalog(Collections.emptyMap());

    /** A plan's price: the store's text and the amount in micros; both null when unknown. */
    public static final class Price {
        public final String formattedPrice;
        public final Long amount;

        Price(String formattedPrice, Long amount) {
            this.formattedPrice = formattedPrice;
            this.amount = amount;
        }
    }

    private final Map<String, QProduct> products;

    public ProductCatalog(Map<String, QProduct> products) {
        this.products = products;
    }

    public final Price priceFor(PlanType plan) {
        QProduct product = products.get(plan.productId);
        if (product == null || product.getPrice() == null) {
            return new Price(null, null);
        }
        // The amount is turned into micros by shifting six decimal places and dropping any
        // remaining fraction, so 4.99 gives 4990000.
        return new Price(product.getPrettyPrice(), product.getPrice().movePointRight(6).longValue());
    }

    /**
     * Returns null when the plan's product is absent or its trial duration is none of the eight
     * cases below.
     */
    public final TrialPeriod trialFor(PlanType plan) {
        QProduct product = products.get(plan.productId);
        if (product == null) {
            return null;
        }
        switch (product.getTrialDuration()) {
            case ThreeDays: return new TrialPeriod(3, TrialPeriod.Unit.DAYS);
            case Week: return new TrialPeriod(1, TrialPeriod.Unit.WEEKS);
            // Each duration maps to a count and a unit, so TwoWeeks becomes 2 WEEKS.
            case TwoWeeks: return new TrialPeriod(2, TrialPeriod.Unit.WEEKS);
            case Month: return new TrialPeriod(1, TrialPeriod.Unit.MONTHS);
            case TwoMonths: return new TrialPeriod(2, TrialPeriod.Unit.MONTHS);
            case ThreeMonths: return new TrialPeriod(3, TrialPeriod.Unit.MONTHS);
            case SixMonths: return new TrialPeriod(6, TrialPeriod.Unit.MONTHS);
            case Year: return new TrialPeriod(1, TrialPeriod.Unit.YEARS);
            default: return null;
        }
    }
}
