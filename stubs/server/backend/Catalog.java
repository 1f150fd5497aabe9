// Stand-in for the app's backend server, which cannot be had: the data it ships (membership rights
// with their prices, and the group-buy products), not kept per account.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {
    private Catalog() {
    }

    /** Rights 1..5 in the order of the membership sheet's cards: smooth, look, turn, click, tplus. */
    static final String[][] RIGHTS = {
            {"滑动随心", "每天不限次数滑动卡片"},
            {"看看随心", "看看谁喜欢了你，昨日最佳随便看"},
            {"翻转随心", "卡片随意翻转，主子和铲屎官都能看"},
            {"点击随心", "每天不限次数超级喜欢"},
            {"T+会员", "以上特权全部拥有"},
    };
    /** Rights that let an account see who liked it (look and T+). */
    static final int[] VIEW_RIGHTS = {2, 5};

    /** One page of the sheet per duration; each page holds the five rights in order. */
    private static final String[] PAGES = {"1个月会员", "3个月会员", "12个月会员"};
    private static final int[] DAYS = {30, 90, 365};
    private static final int[][] PRICES = {{12, 18, 12, 15, 30}, {30, 45, 30, 38, 78}, {98, 148, 98, 118, 238}};

    /** rightInfoId = (page + 1) * 10 + rightId, e.g. 15 = T+ for one month. */
    static long rightInfoId(int page, int rightId) {
        return (page + 1) * 10L + rightId;
    }

    static List<Map<String, Object>> rights() {
        List<Map<String, Object>> pages = new ArrayList<>();
        for (int p = 0; p < PAGES.length; p++) {
            List<Map<String, Object>> infos = new ArrayList<>();
            for (int r = 1; r <= RIGHTS.length; r++) {
                infos.add(info(p, r));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("headerTitle", PAGES[p]);
            page.put("memberRightInfos", infos);
            pages.add(page);
        }
        return pages;
    }

    /** The entry for a rightInfoId, with its page's "days" added; null when there is none. */
    static Map<String, Object> findInfo(long rightInfoId) {
        int p = (int) (rightInfoId / 10) - 1;
        int r = (int) (rightInfoId % 10);
        if (p < 0 || p >= PAGES.length || r < 1 || r > RIGHTS.length) {
            return null;
        }
        Map<String, Object> m = info(p, r);
        m.put("days", DAYS[p]);
        m.put("headerTitle", PAGES[p]);
        return m;
    }

    private static Map<String, Object> info(int p, int r) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rightId", r);
        m.put("rightInfoId", rightInfoId(p, r));
        m.put("title", RIGHTS[r - 1][0]);
        m.put("introduction", RIGHTS[r - 1][1]);
        m.put("price", String.valueOf(PRICES[p][r - 1]));
        m.put("dayPrice", BigDecimal.valueOf(PRICES[p][r - 1]).divide(BigDecimal.valueOf(DAYS[p]), 2, RoundingMode.HALF_UP));
        return m;
    }

    /** name, picture file, people joined so far, then up to three tiers of {price, people needed, description}. */
    private static final Object[][] PRODUCTS = {
            {"猫咪冻干零食 100g", "product1.png", 36, new String[][]{{"59.9", "1", "单件原价"}, {"49.9", "10", "满10人成团"}, {"39.9", "50", "满50人成团"}}},
            {"宠物自动饮水机", "product2.png", 12, new String[][]{{"129", "1", "单件原价"}, {"99", "10", "满10人成团"}, {"79", "30", "满30人成团"}}},
            {"狗狗洁齿磨牙骨 20支", "product3.png", 3, new String[][]{{"45", "1", "单件原价"}, {"35", "20", "满20人成团"}}},
    };

    /**
     * One group-buy issue per ISO week, Monday to Sunday. A product's current tier is the one with
     * the most people needed that the people joined so far reach.
     */
    static List<Map<String, Object>> products(String host, LocalDate today) {
        LocalDate start = today.with(DayOfWeek.MONDAY);
        int week = today.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        int year = today.get(IsoFields.WEEK_BASED_YEAR);
        List<Map<String, Object>> products = new ArrayList<>();
        for (int i = 0; i < PRODUCTS.length; i++) {
            Object[] row = PRODUCTS[i];
            int joined = (Integer) row[2];
            String[][] tiers = (String[][]) row[3];
            int current = 0;
            for (int t = 0; t < tiers.length; t++) {
                if (Integer.parseInt(tiers[t][1]) <= joined) {
                    current = t;
                }
            }
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int t = 0; t < tiers.length; t++) {
                Map<String, Object> price = new LinkedHashMap<>();
                price.put("productPrice", tiers[t][0]);
                price.put("productNumber", tiers[t][1]);
                price.put("currentPrice", t == current ? 1 : 0);
                price.put("priceDesc", tiers[t][2]);
                prices.add(price);
            }
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("productId", i + 1);
            product.put("productName", row[0]);
            product.put("productPic", "http://" + host + "/files/" + row[1]);
            product.put("productPrices", prices);
            products.add(product);
        }
        Map<String, Object> issue = new LinkedHashMap<>();
        issue.put("issueId", year * 100 + week);
        issue.put("issueTitle", year + "年第" + week + "期 团团好物");
        issue.put("startTime", start.toString());
        issue.put("endTime", start.plusDays(6).toString());
        issue.put("products", products);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(issue);
        return list;
    }
}
