package com.melvelio.monkey.model;

import java.io.Serializable;

/**
 * 描述：基础bean类型
 */

public interface BaseBean extends Serializable {

}
