package cn.solmevia.samsungshop.constant;

/**
 * 权限模块类型常用接口
 */

public interface AuthorityType {
    /** 商品模块*/
    int COMMODITY = 1;
    /** 订单模块*/
    int ORDER = 2;
    /** 用户模块*/
    int USER = 3;
    /** 库存模块*/
    int INVENTORY = 4;
    /** 报表模块*/
    int REPORT_FORM = 5;
    /** 系统管理*/
    int SYSTEM = 6;

}
