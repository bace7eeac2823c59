// Stand-in for the app's REST backend (see BackendServer): the product catalogue read from
// seed/catalogue.json, priced per price group, with the personalised lists, search, filters,
// facets, paging, brands, models and vehicle (OEM) fitments.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import stubs.server.BackendServer.ApiError;

final class Catalogue {

    private static final String[] PRICES = {"mrp", "mop", "dp", "nlc"};
    private static final int[][] CAPACITY_BUCKETS = {{0, 40}, {41, 80}, {81, 150}, {151, 400}};

    private static final class Product {
        String id, name, secondaryName, type, brand, model, category, subcategory, segment;
        int capacity, warranty;
        final Map<String, int[]> prices = new LinkedHashMap<>();
        final List<String[]> fits = new ArrayList<>();
    }

    private final Map<String, JsonObject> types = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();
    private final Map<String, JsonObject> segments = new LinkedHashMap<>();
    private final Map<String, JsonObject> makes = new LinkedHashMap<>();
    private final List<Product> products = new ArrayList<>();

    Catalogue(JsonObject seed) {
        index(seed, "productTypes", "t", types);
        index(seed, "brands", "b", brands);
        index(seed, "segments", "s", segments);
        index(seed, "oemMakes", "m", makes);
        int n = 1;
        for (JsonObject row : Json.objects(seed, "products")) {
            Product p = new Product();
            p.id = "p" + n++;
            p.name = Json.str(row, "name");
            p.secondaryName = Json.str(row, "secondaryName");
            p.type = known(types, Json.str(row, "type"));
            p.brand = known(brands, Json.str(row, "brand"));
            p.segment = known(segments, Json.str(row, "segment"));
            p.model = Json.str(row, "model");
            p.category = Json.str(row, "category");
            p.subcategory = Json.str(row, "subcategory");
            p.capacity = row.get("capacityAh").getAsInt();
            p.warranty = row.get("warrantyMonths").getAsInt();
            for (Map.Entry<String, JsonElement> price : row.getAsJsonObject("prices").entrySet()) {
                JsonArray a = price.getValue().getAsJsonArray();
                p.prices.put(price.getKey(), new int[]{a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt(), a.get(3).getAsInt()});
            }
            for (String fit : Json.strings(row, "fits")) {
                String[] makeModel = fit.split("/", 2);
                known(makes, makeModel[0]);
                p.fits.add(makeModel);
            }
            products.add(p);
        }
    }

    private static void index(JsonObject seed, String key, String idPrefix, Map<String, JsonObject> into) {
        int n = 1;
        for (JsonObject o : Json.objects(seed, key)) {
            o.addProperty("id", idPrefix + n++);
            into.put(Json.str(o, "name"), o);
        }
    }

    private static String known(Map<String, JsonObject> table, String name) {
        if (!table.containsKey(name)) throw new IllegalStateException("catalogue.json: unknown name " + name);
        return name;
    }

    // Prices and visibility

    private static List<String> groups(Store.User caller, List<String> asked) {
        List<String> groups = asked != null && !asked.isEmpty() ? asked : caller.groups;
        return groups.isEmpty() ? List.of(Store.ALL_INDIA) : groups;
    }

    /** The price group a product is sold at for these groups: a regional group before all-India. */
    private static String priceGroup(Product p, List<String> groups) {
        for (String g : groups) if (!g.equals(Store.ALL_INDIA) && p.prices.containsKey(g)) return g;
        return groups.contains(Store.ALL_INDIA) && p.prices.containsKey(Store.ALL_INDIA) ? Store.ALL_INDIA : null;
    }

    private List<Product> visible(List<String> groups) {
        return products.stream().filter(p -> priceGroup(p, groups) != null)
                .sorted(Comparator.comparing((Product p) -> position(types, p.type)).thenComparing(p -> position(brands, p.brand))
                        .thenComparingInt(p -> p.capacity).thenComparing(p -> p.name))
                .collect(Collectors.toList());
    }

    private static int position(Map<String, JsonObject> table, String name) {
        return table.get(name).get("position").getAsInt();
    }

    // Views

    private JsonObject typeView(String name) {
        JsonObject t = types.get(name);
        return Json.obj("id", Json.str(t, "id"), "typeName", name, "typeDesc", Json.str(t, "desc"),
                "typeIcon", Json.str(t, "icon"), "typePosition", Json.str(t, "position"), "isActive", true);
    }

    private JsonObject brandView(String name) {
        JsonObject b = brands.get(name);
        return Json.obj("brandImg", Json.str(b, "logo"), "brandName", name, "brandPosition", Json.str(b, "position"),
                "brandDesc", Json.str(b, "desc"), "id", Json.str(b, "id"), "isActive", true, "brandIcon", Json.str(b, "logo"));
    }

    private JsonObject makeView(String make) {
        return Json.obj("oemBrand", make, "oemBrandImg", Json.str(makes.get(make), "logo"), "id", Json.str(makes.get(make), "id"));
    }

    private JsonObject modelView(Product p) {
        return Json.obj("modelName", p.model, "modelBrand", p.brand, "modelDesc", p.secondaryName,
                "modelPosition", String.valueOf(p.capacity), "isActive", true);
    }

    private JsonObject segmentView(String name, List<Product> among) {
        JsonObject s = segments.get(name);
        Set<String> segmentBrands = among.stream().filter(p -> p.segment.equals(name)).map(p -> p.brand).collect(Collectors.toCollection(TreeSet::new));
        return Json.obj("SegmentBrand", segmentBrands.stream().map(b -> Json.obj("brandName", b)).collect(Collectors.toList()),
                "segmentDesc", Json.str(s, "desc"), "segmentPosition", Json.str(s, "position"), "id", Json.str(s, "id"),
                "segmentName", name, "isActive", true, "segmentIcon", Json.str(s, "icon"));
    }

    private static JsonObject categoryView(String category, List<Product> among) {
        Set<String> subcategories = among.stream().filter(p -> p.category.equals(category)).map(p -> p.subcategory)
                .collect(Collectors.toCollection(TreeSet::new));
        return Json.obj("id", "c-" + category.toLowerCase(Locale.ROOT), "categoryName", category, "isActive", true,
                "subcatgory", subcategories.stream().map(s -> Json.obj("subcategoryName", s, "isActive", true)).collect(Collectors.toList()));
    }

    private JsonObject productView(Product p, List<String> groups) {
        String group = priceGroup(p, groups);
        int[] price = p.prices.get(group);
        JsonObject pricing = Json.obj("id", p.id + "-" + group);
        for (int i = 0; i < PRICES.length; i++) {
            pricing.add(PRICES[i], Json.obj("unit", "INR", "value", String.valueOf(price[i]), "groups", List.of(group)));
        }
        return Json.obj("primaryName", p.name, "secondaryName", p.secondaryName, "active", true, "deleted", false,
                "productBrands", List.of(brandView(p.brand)), "productPricings", List.of(pricing),
                "productWarranty", List.of(Json.obj("id", p.id + "-w", "unit", "Months", "value", String.valueOf(p.warranty),
                        "description", p.warranty + " months warranty", "isActive", true)),
                "productCategories", List.of(categoryView(p.category, List.of(p))),
                "productSegments", List.of(segmentView(p.segment, List.of(p))),
                "productModels", List.of(modelView(p)), "productMedia", List.of(),
                "productProperties", List.of(Json.obj("id", p.id + "-c",
                        "currentCapacity", Json.obj("unit", "Ah", "value", String.valueOf(p.capacity)))));
    }

    private static <T> List<T> distinct(List<Product> among, Function<Product, T> key) {
        return new ArrayList<>(among.stream().map(key).collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    private JsonObject lists(List<Product> among, boolean withTypes, boolean withBrands, boolean withMakes) {
        List<String> makesOf = among.stream().flatMap(p -> p.fits.stream().map(f -> f[0])).distinct()
                .sorted(Comparator.comparing(m -> position(makes, m))).collect(Collectors.toList());
        return Json.obj("productTypes", withTypes ? distinct(among, p -> p.type).stream().map(this::typeView).collect(Collectors.toList()) : null,
                "productBrands", withBrands ? distinct(among, p -> p.brand).stream().sorted(Comparator.comparing(b -> position(brands, b)))
                        .map(this::brandView).collect(Collectors.toList()) : null,
                "productOem", withMakes ? makesOf.stream().map(this::makeView).collect(Collectors.toList()) : null);
    }

    private JsonObject productPage(List<Product> matches, List<String> groups, int page, int size) {
        if (page < 0 || size <= 0) throw new ApiError(400, "page must be 0 or more and size more than 0");
        List<JsonObject> shown = matches.stream().skip((long) page * size).limit(size).map(p -> productView(p, groups))
                .collect(Collectors.toList());
        return Json.obj("status", 200, "message", matches.size() + " products", "products", shown);
    }

    // Endpoints

    boolean hasBrand(String id) {
        return brands.values().stream().anyMatch(b -> Json.str(b, "id").equals(id));
    }

    JsonObject companyBrands(Store.User caller) {
        List<JsonObject> list = brands.values().stream().map(b -> Json.obj("id", Json.str(b, "id"), "name", Json.str(b, "name"),
                "desc", Json.str(b, "desc"), "image", Json.str(b, "logo"), "category", Json.str(b, "category"),
                "position", b.get("position").getAsInt(), "active", true,
                "series", Json.strings(b, "series").stream().map(s -> Json.obj("seriesId", Json.str(b, "id") + "-" + s,
                        "name", s, "active", true)).collect(Collectors.toList())))
                .collect(Collectors.toList());
        return Json.obj("status", 200, "message", "Brands", "brands", list);
    }

    JsonObject personalized(Store.User caller, List<String> groups, boolean withTypes, boolean withBrands, boolean withMakes) {
        List<Product> among = visible(groups(caller, groups));
        return Json.obj("status", 200, "message", "Products for your groups",
                "personalizedResponseDto", List.of(lists(among, withTypes, withBrands, withMakes)));
    }

    JsonObject entityTypes(Store.User caller, boolean withTypes, boolean withBrands, boolean withMakes) {
        List<Product> among = visible(groups(caller, null));
        return Json.obj("status", 200, "message", "Entity types", "data", List.of(lists(among, withTypes, withBrands, withMakes)));
    }

    private List<Product> ofType(Store.User caller, String type) {
        if (type != null && !types.containsKey(type)) throw new ApiError(404, "Unknown product type: " + type);
        return visible(groups(caller, null)).stream().filter(p -> type == null || p.type.equals(type)).collect(Collectors.toList());
    }

    /** Facets of the products of one type, with the header labels the filter sheet switches on. */
    JsonObject filters(Store.User caller, String type) {
        List<Product> among = ofType(caller, type);
        List<String> groups = groups(caller, null);
        JsonObject facets = lists(among, true, true, false);
        facets.addProperty("typeFilter", among.isEmpty() ? null : "Filter by Product Types");
        facets.addProperty("brandFilter", among.isEmpty() ? null : "Filter by Brands");
        facets.addProperty("categoryFilter", among.isEmpty() ? null : "Filter by Product Categories");
        facets.add("productCategories", Json.of(distinct(among, p -> p.category).stream().map(c -> categoryView(c, among)).collect(Collectors.toList())));
        facets.addProperty("segmentFilter", among.isEmpty() ? null : "Filter by Product Segments");
        facets.add("productSegments", Json.of(distinct(among, p -> p.segment).stream().map(s -> segmentView(s, among)).collect(Collectors.toList())));
        JsonObject pricing = new JsonObject();
        String[] labels = {"MRP", "MOP", "DP", "NLC"};
        for (int i = 0; i < PRICES.length; i++) {
            int index = i;
            List<JsonObject> buckets = priceBuckets(among, p -> p.prices.get(priceGroup(p, groups))[index], PRICES[i]);
            String key = PRICES[i];
            pricing.add(key + "Pricing", Json.obj(key + "Filter", buckets.isEmpty() ? null : "Filter by " + labels[i],
                    "visible", !buckets.isEmpty(), key, buckets));
        }
        facets.add("productPricing", pricing);
        List<Integer> warranties = among.stream().map(p -> p.warranty).distinct().sorted().collect(Collectors.toList());
        facets.addProperty("warrantyFilter", warranties.isEmpty() ? null : "Filter by Warranties");
        facets.add("productWarranty", Json.of(warranties.stream().map(w -> Json.obj("lowWarranty", String.valueOf(w),
                "highWarranty", String.valueOf(w))).collect(Collectors.toList())));
        Set<String> makesOf = new TreeSet<>(), models = new TreeSet<>();
        among.forEach(p -> p.fits.forEach(f -> {
            makesOf.add(f[0]);
            models.add(f[1]);
        }));
        facets.addProperty("oemBrandFilter", makesOf.isEmpty() ? null : "Filter by OemBrands");
        facets.add("oemBrands", Json.of(new ArrayList<>(makesOf)));
        facets.addProperty("oemModelFilter", models.isEmpty() ? null : "Filter by OemModels");
        facets.add("oemModels", Json.of(new ArrayList<>(models)));
        List<JsonObject> capacities = new ArrayList<>();
        for (int[] b : CAPACITY_BUCKETS) {
            if (among.stream().anyMatch(p -> p.capacity >= b[0] && p.capacity <= b[1])) {
                capacities.add(Json.obj("lowCurrentCapacity", String.valueOf(b[0]), "highCurrentCapacity", String.valueOf(b[1])));
            }
        }
        facets.addProperty("currentCapacityFilter", capacities.isEmpty() ? null : "Filter by Current Capacity");
        facets.add("currentCapacity", Json.of(capacities));
        return Json.obj("status", 200, "message", "Filters", "response", List.of(facets));
    }

    /** Up to four ranges between the lowest and highest non-zero price, each holding a product. */
    private static List<JsonObject> priceBuckets(List<Product> among, ToIntFunction<Product> price, String key) {
        List<Integer> values = among.stream().mapToInt(price).filter(v -> v > 0).sorted().boxed().collect(Collectors.toList());
        List<JsonObject> buckets = new ArrayList<>();
        if (values.isEmpty()) return buckets;
        int min = values.get(0), max = values.get(values.size() - 1);
        int step = Math.max(1, (max - min + 4) / 4);
        String suffix = key.substring(0, 1).toUpperCase(Locale.ROOT) + key.substring(1);
        for (int low = min; low <= max; low += step) {
            int lo = low, hi = Math.min(max, low + step - 1);
            if (values.stream().anyMatch(v -> v >= lo && v <= hi)) {
                buckets.add(Json.obj("low" + suffix, String.valueOf(lo), "high" + suffix, String.valueOf(hi)));
            }
        }
        return buckets;
    }

    JsonObject search(Store.User caller, String text, int page, int size) {
        List<String> groups = groups(caller, null);
        String[] words = text == null ? new String[0] : text.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Product> matches = visible(groups).stream().filter(p -> {
            StringBuilder hay = new StringBuilder(String.join(" ", p.name, p.secondaryName, p.brand, p.model, p.type,
                    p.category, p.subcategory, p.segment));
            p.fits.forEach(f -> hay.append(' ').append(f[0]).append(' ').append(f[1]));
            String haystack = hay.toString().toLowerCase(Locale.ROOT);
            for (String w : words) if (!haystack.contains(w)) return false;
            return true;
        }).collect(Collectors.toList());
        return productPage(matches, groups, page, size);
    }

    private static Double bound(JsonObject body, String key) {
        String s = Json.text(body, key);
        try {
            return s == null ? null : Double.valueOf(s.replace(",", ""));
        } catch (NumberFormatException e) {
            throw new ApiError(400, key + " must be a number");
        }
    }

    private static boolean within(double value, JsonObject body, String low, String high) {
        Double lo = bound(body, low), hi = bound(body, high);
        return (lo == null || value >= lo) && (hi == null || value <= hi);
    }

    private static boolean anyOf(List<String> wanted, String value) {
        return wanted.isEmpty() || wanted.stream().anyMatch(w -> w.equalsIgnoreCase(value));
    }

    /** Every facet given must match (AND); inside a facet any value may (OR); ranges are inclusive. */
    JsonObject filter(Store.User caller, JsonObject body, int page, int size) {
        List<String> groups = groups(caller, Json.strings(body, "groupIds"));
        List<String> oemBrands = Json.strings(body, "oemBrand"), oemModels = Json.strings(body, "oemModel");
        List<String> schemes = Json.strings(body, "schemeName");
        List<Product> matches = visible(groups).stream().filter(p -> {
            int[] price = p.prices.get(priceGroup(p, groups));
            return anyOf(Json.strings(body, "brandName"), p.brand) && anyOf(Json.strings(body, "modelBrand"), p.brand)
                    && anyOf(Json.strings(body, "typeName"), p.type) && anyOf(Json.strings(body, "categoryName"), p.category)
                    && anyOf(Json.strings(body, "subcategoryName"), p.subcategory)
                    && anyOf(Json.strings(body, "segmentName"), p.segment) && schemes.isEmpty()
                    && ((oemBrands.isEmpty() && oemModels.isEmpty())
                        || p.fits.stream().anyMatch(f -> anyOf(oemBrands, f[0]) && anyOf(oemModels, f[1])))
                    && within(p.warranty, body, "lowWarranty", "highWarranty")
                    && within(price[0], body, "lowMrp", "highMrp") && within(price[1], body, "lowMop", "highMop")
                    && within(price[2], body, "lowDp", "highDp") && within(price[3], body, "lowNlc", "highNlc")
                    && within(p.capacity, body, "lowCurrentCapacity", "highCurrentCapacity");
        }).collect(Collectors.toList());
        return productPage(matches, groups, page, size);
    }

    JsonObject brands(Store.User caller, String type) {
        List<Product> among = ofType(caller, type);
        return Json.obj("status", 200, "message", "Brands", "responses", lists(among, false, true, false).get("productBrands"));
    }

    JsonObject models(Store.User caller, String brand) {
        if (brand == null || !brands.containsKey(brand)) throw new ApiError(404, "Unknown brand: " + brand);
        List<JsonObject> models = visible(groups(caller, null)).stream().filter(p -> p.brand.equals(brand))
                .map(this::modelView).collect(Collectors.toList());
        return Json.obj("status", 200, "message", "Models", "response", Json.obj("productModels", models));
    }

    /** The vehicle make comes in oemType (or oemBrand): its models; without one, every make. */
    JsonObject oem(Store.User caller, JsonObject body) {
        String make = Json.text(body, "oemType") != null ? Json.text(body, "oemType") : Json.text(body, "oemBrand");
        if (make != null && !makes.containsKey(make)) throw new ApiError(404, "No batteries listed for " + make);
        Set<String> makesOf = new TreeSet<>(), models = new TreeSet<>(), typesOf = new LinkedHashSet<>();
        for (Product p : visible(groups(caller, null))) {
            for (String[] f : p.fits) {
                if (make != null && !make.equals(f[0])) continue;
                makesOf.add(f[0]);
                models.add(f[1]);
                typesOf.add(p.type);
            }
        }
        return Json.obj("status", 200, "message", "Vehicle makes and models", "productOem", Json.obj(
                "oemBrands", new ArrayList<>(makesOf), "oemModels", new ArrayList<>(models), "oemModelTypes", new ArrayList<>(typesOf)));
    }
}
