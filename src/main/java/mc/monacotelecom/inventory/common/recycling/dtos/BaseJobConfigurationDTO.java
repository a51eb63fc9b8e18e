/*
 * Job configuration as sent back to clients: the add fields plus the generated id, and equality
 * covers both.
 */
package mc.monacotelecom.inventory.common.recycling.dtos;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BaseJobConfigurationDTO<S extends Enum<S>> extends BaseAddJobConfigurationDTO<S> {

    private Long id;

}
