package com.selrelor.tv.bean;

/**
 * 选中的钻石充值档位
 */
public class TicketDataBean {

    /** 价格（元） */
    public double rmb;
    /** 钻石数 */
    public int ticket;
    /** 档位码，支付时作为 ticketKey */
    public String id;
}
