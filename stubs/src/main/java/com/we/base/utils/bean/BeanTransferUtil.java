// Stand-in for the maker's utils (we-base-utils): BeanTransferUtil, the same as the core one.
package com.we.base.utils.bean;

public class BeanTransferUtil extends com.we.core.db.util.BeanTransferUtil {
}
