package com.zentenia.uzuoobus.pojo;

import java.io.Serializable;

/**
 * One candidate of an order; only carried inside OrderDetail.
 */
public class WorkerCandidates implements Serializable {
}
