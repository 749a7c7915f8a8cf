/*
 * Gathers the server endpoint URLs as string constants, each built by appending a
 * controller/action path to BASE_URL. Nested classes group them by app area, but a group name does
 * not always match the server path. For example, Consignee, ApplyScore and Code all call the User
 * controller, and Commodity.CAROUSELS calls Carousel. BASE_URL is read once when UrlConfig
 * initializes, and every nested constant is built from it. The system property therefore has to be
 * set before any of these constants is first used.
 */
package cn.solmevia.samsungshop.global;

public class UrlConfig {


    /** The server address; the system property samsungshop.server points it elsewhere. */
    public static final String BASE_URL = System.getProperty("samsungshop.server", "http://203.0.113.10:8080/SamsungShopServer/");
    public class Category {

        public static final String FINDALL = BASE_URL + "Category/findAllByPhone";
    }

    /**
     * The upload goes to the Common controller, not to one named Image.
     */
    public class Image {

        public static final String UP_IMAGE = BASE_URL + "Common/uploadImage";
    }

    public class Consignee {
        public static final String ADD_CONSIGNEE = BASE_URL + "User/addConsignee";
        public static final String DEFAULT_CONSIGNEE = BASE_URL + "User/setDefaultConsignee";
        public static final String DELETE_CONSIGNEE = BASE_URL + "User/deleteConsignee";
        public static final String UP_DATA = BASE_URL + "User/updateConsignee";
        public static final String FIND_DEFAULT = BASE_URL + "User/findDefaultConsignee";
    }
    public class ApplyScore {
        public static final String APPLYSCORE = BASE_URL + "User/applyScoreExchange";
    }
    public class Commodity {

        public static final String FINDHOTS = BASE_URL + "Commodity/findHots";

        public static final String FIND_ALL = BASE_URL + "Commodity/findAll";

        public static final String LIMITTIMES = BASE_URL + "Commodity/findLimitTimes";

        public static final String CAROUSELS = BASE_URL + "Carousel/findAll";

        public static final String SEARCH = BASE_URL + "Commodity/search";
        public static final String FIND_ID = BASE_URL + "Commodity/findById";
    }

    /**
     * REGION points at the Region controller even though it sits in the Shop group.
     */
    public class Shop {
        public static final String FIND_ALL = BASE_URL + "Shop/findAll";
        public static final String REGION = BASE_URL + "Region/findAll";
    }
    /**
     * ShoppingCart, BuyOrder and User share simple names with model classes, so code that imports
     * both has to qualify one of them.
     */
    public class ShoppingCart {
        public static final String CART_ID = BASE_URL + "ShoppingCart/findByUserId";
        public static final String ADD_CART = BASE_URL + "ShoppingCart/join";
        public static final String UP_DATA = BASE_URL + "ShoppingCart/updateBuyInfo";
        public static final String REMOVE_INFO = BASE_URL + "ShoppingCart/removeBuyInfo";
        public static final String SHOPPING_COMMIT = BASE_URL + "ShoppingCart/commit";
    }
    public class Comment {
        public static final String COMMENT_ID = BASE_URL + "Comment/findByCommodityId";
        public static final String COMMENT_ADD = BASE_URL + "Comment/add";

    }
    /**
     * FIND_BY_STATUS and FIND_STATUS hold the same URL, so either name reaches the same endpoint.
     */
    public class BuyOrder {
        public static final String FIND_BY_ID = BASE_URL + "BuyOrder/findById";
        public static final String FIND_BY_STATUS = BASE_URL + "BuyOrder/findByStatus";
        public static final String BUY_COMMIT = BASE_URL + "BuyOrder/commit";
        public static final String UP_Data = BASE_URL + "BuyOrder/updateStatus";
        public static final String FIND_STATUS = BASE_URL + "BuyOrder/findByStatus";
    }
    public class ReturnOrder {
        public static final String RETURN_COMMIT = BASE_URL + "ReturnOrder/commit";
        public static final String RETURNORDER = BASE_URL + "ReturnOrder/findByStatus";
    }
    public class ByKey {
        public static final String FIND_BY_KEY = BASE_URL + "Info/findByKey";
    }
    public class Code{
        public static final String CODE=BASE_URL+"User/checkInviteCode";
    }
    public class Message{
        public static final String MESSAGE=BASE_URL+"Message/findByUserId";
        public static final String DELETE=BASE_URL+"Message/delete";
        public static final String DELETE_ALL=BASE_URL+"Message/deleteAll";
    }

    public class User {
        public static final String USER_LOGIN = BASE_URL + "User/login";
        public static final String USER_REGISTER = BASE_URL + "User/register";
        public static final String FIND_USER = BASE_URL + "User/findById";
        public static final String LOGIN_OPEN = BASE_URL + "User/open";
        public static final String USER_UPDATE = BASE_URL + "User/update";
        public static final String FIND_BY_TEL = BASE_URL + "User/findByTel";

    }
}
