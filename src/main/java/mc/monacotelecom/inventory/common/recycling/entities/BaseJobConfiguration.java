package mc.monacotelecom.inventory.common.recycling.entities;

import javax.persistence.Column;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;

/**
 * Configuration of a recycling job: the resources in status S are recycled once they have stood
 * in it for delay whole days.
 */
@Getter
@Setter
@MappedSuperclass
public abstract class BaseJobConfiguration<S extends Enum<S>> {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @Enumerated(EnumType.STRING)
    @Column(nullable = false)
    private S status;

    @Column(nullable = false)
    private Integer delay;

}
