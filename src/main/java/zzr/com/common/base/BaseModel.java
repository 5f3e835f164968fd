package zzr.com.common.base;

/**
 * Base持有的Model接口
 */

public interface BaseModel {
}
