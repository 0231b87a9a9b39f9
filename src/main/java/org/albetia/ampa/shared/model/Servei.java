/*
 * Plain record with an id, descripcio, a BigDecimal preu, horari and dia_servei strings, and
 * Integer references idEspai, idMonitor and idTipusServei. Accessors store and return values
 * unchanged, and it implements neither IsSerializable nor Serializable.
 */
package org.albetia.ampa.shared.model;

import java.math.BigDecimal;

public class Servei {
		private Integer             id;
		private String              descripcio;
		/**
		 * BigDecimal keeps exact decimal values, for example 12.50 stays 12.50 with scale 2
		 * instead of a binary double approximation. This class sets no scale or rounding.
		 */
		private BigDecimal          preu;
		/**
		 * Free-form strings with no format enforced.
		 */
		private String              horari;
		private String              dia_servei;
		/**
		 * Boxed references that may be null, and they are not resolved or validated here.
		 */
		private Integer             idEspai;
		private Integer             idMonitor;
		private Integer             idTipusServei;

		public Integer getId() {
			return id;
		}

		public void setId(Integer id) {
			this.id = id;
		}

		public String getDescripcio() {
			return descripcio;
		}

		public void setDescripcio(String descripcio) {
			this.descripcio = descripcio;
		}

		public BigDecimal getPreu() {
			return preu;
		}

		public void setPreu(BigDecimal preu) {
			this.preu = preu;
		}

		public String getHorari() {
			return horari;
		}

		public void setHorari(String horari) {
			this.horari = horari;
		}

		public String getDia_servei() {
			return dia_servei;
		}

		public void setDia_servei(String dia_servei) {
			this.dia_servei = dia_servei;
		}

		public Integer getIdEspai() {
			return idEspai;
		}

		public void setIdEspai(Integer idEspai) {
			this.idEspai = idEspai;
		}

		public Integer getIdMonitor() {
			return idMonitor;
		}

		public void setIdMonitor(Integer idMonitor) {
			this.idMonitor = idMonitor;
		}

		public Integer getIdTipusServei() {
			return idTipusServei;
		}

		public void setIdTipusServei(Integer idTipusServei) {
			this.idTipusServei = idTipusServei;
		}

		

}
