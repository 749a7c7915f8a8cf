/*
 * Pairs a commodity with one of its models and carries a quantity, a score and a return flag as
 * ints that default to 0; ShoppingCart holds a list of these and ReturnOrder holds one.
 */
package cn.solmevia.samsungshop.model;

/**
 * One line of a cart, order or return
 */
public class CoBuyInfo {
    private String id;
    private Commodity commodity;
    /**
     * Kept apart from the commodity; nothing here checks that it is one of that commodity's
     * models.
     */
    private Model model;
    private int num;
    private int score;
    private int isReturn;

    public CoBuyInfo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getIsReturn() {
        return isReturn;
    }

    public void setIsReturn(int isReturn) {
        this.isReturn = isReturn;
    }
}
